/*
 * Declares APIListener as an interface with no methods.
 */
package com.pririzo.API.Listeners;

public interface APIListener {
}
