/*
 * Wraps one Apache HttpClient that has 60-second timeouts, a shared cookie store and a shared
 * context, and uses it to send POST and GET requests that return the response body as a string.
 * Each send method resets the ret and response fields and stores a new request object in a field,
 * so one instance serves one request at a time and abort acts on the most recently built POST.
 * Failures are logged through DebugManager rather than thrown. The POST methods return an empty
 * string when execution fails, while sendGet returns null. getHttpStream and getPage bypass the
 * shared client, so cookies set here do not travel with their requests.
 */
package com.jalvovia.DataCollectionSDK.Server;

import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpRequestOld {	
	/**
	 * Body text of the latest request; every send method resets it to null at the start.
	 */
	private String ret = null;
	HttpResponse response = null;
	/**
	 * The POST built by the last sendPost or sendPostParams call, which is the request abort
	 * cancels.
	 */
	HttpPost httpPost = null;
	HttpGet httpGet = null;
	DefaultHttpClient httpClient;
	/**
	 * Execution context reused across both POST methods; sendGet executes without it.
	 */
	HttpContext localContext;
	
	
	public HttpRequestOld(){
		HttpParams myParams = new BasicHttpParams();
		// The connect and socket-read timeouts are both 60000 ms, so a stalled server can hold a
		// call for at least a minute.
		HttpConnectionParams.setConnectionTimeout(myParams, 60000);
		HttpConnectionParams.setSoTimeout(myParams, 60000);
		httpClient = new DefaultHttpClient(myParams);		
		localContext = new BasicHttpContext();
	}

	/**
	 * Empties the client's cookie store, so later requests through httpClient carry no cookies
	 * until responses or setCookie add new ones.
	 */
	public void clearCookies(){
		httpClient.getCookieStore().clear();
	}
	
	public List<Cookie> getCookies(){
		return httpClient.getCookieStore().getCookies();
	}
	
	/**
	 * Adds the cookie to the store that every request through httpClient uses; only the cookie's
	 * name is logged.
	 */
	public void setCookie (Cookie cookie){
       	DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "IN setCookie -- Cookie Name="+cookie.getName(), false);
       	httpClient.getCookieStore().addCookie(cookie);
	}
    
    /**
     * Cancels the POST held in httpPost, typically from another thread while sendPost is blocked
     * in execute. Any exception thrown here is logged and swallowed, never propagated. A running
     * sendGet is not affected.
     */
    public void abort()
	{
		try
		{
			if (httpClient!= null){
				DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "Http Abort", false);
				httpPost.abort();
			}
		}
		catch(Exception e)
		{
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, e.getMessage());
			e.printStackTrace();
		}
	}
		
	/**
	 * A null content type makes the three-argument overload fall back to the form-urlencoded
	 * header.
	 */
	public String sendPost(String url, String data) {
		return sendPost(url, data, null);
	}
	
	public String sendJSONPost(String url, String data) {
		return sendPost(url, data, "application/json");
	}
		
	/**
	 * Sends data as a UTF-8 body under the given Content-Type, or under
	 * application/x-www-form-urlencoded when contentType is null. The whole response body is
	 * returned whatever the status code, so a 500 error page comes back as text. Any exception
	 * while executing or reading returns an empty string.
	 */
	@SuppressWarnings("deprecation")
	public String sendPost(String url, String data, String contentType) {
		ret = null;

		httpPost = new HttpPost(url);
		response = null;
		StringEntity entity = null;

		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "in sendPost ====== Setting httpPost headers - URL=" + url, false);
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "URL+" + url + "  DATA= " + data, false);
		if (contentType!=null){
			httpPost.setHeader("Content-Type", contentType);
		}else{
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		}

		try {

			// If this encoding is rejected, the exception is only logged and entity stays null, so
			// the request is still sent with no body.
			entity = new StringEntity(data, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "HttpUtils : UnsupportedEncodingException : " + e);
		}

		httpPost.setEntity(entity);
		try {
			// Runs inside the shared localContext and blocks until the response arrives, a timeout
			// expires or abort is called.
			response = httpClient.execute(httpPost, localContext);
			if (response != null)
				ret = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "HttpUtils: " +e.getMessage());
			e.printStackTrace();
			return "";
		}
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "Returning value:"+ret, false);
		return ret;
	}

	/**
	 * Form-encodes the name/value pairs into the body. For example, pairs a=1 and b=x y become the
	 * body "a=1&b=x+y". The header follows contentType when one is given, but the body stays
	 * form-encoded. A failure while building the entity or executing the request returns an empty
	 * string.
	 */
	public String sendPostParams(String url, List<NameValuePair> nameValuePairs, String contentType) {
		ret = null;

		httpPost = new HttpPost(url);
		response = null;
	

		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "in sendPost ====== Setting httpPost headers", false);
		// nameValuePairs must not be null, because its toString is called here before any try
		// block.
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "URL=" + url + "  DATA= " + nameValuePairs.toString(), false);
		if (contentType!=null){
			httpPost.setHeader("Content-Type", contentType);
		}else{
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		}

		try {

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		}catch(Exception e) {
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "HttpUtils : UnsupportedEncodingException : " + e);
			e.printStackTrace();
			return "";

		} 
		try {
			response = httpClient.execute(httpPost, localContext);
			if (response != null)
				ret = EntityUtils.toString(response.getEntity());
		

		} catch (Exception e) {
			// A null message is not logged, but the stack trace is printed in every case.
			if (e.getMessage()!=null){
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "HttpUtils: " +e.getMessage());
			}
			e.printStackTrace();
			
			return "";
		}
		return ret;
	}
	

	
	/**
	 * GETs the URI through the shared client and its cookies, and returns the body text whatever
	 * the status code. It returns null if execute throws or if the body cannot be read.
	 */
	public String sendGet(URI url) {
		ret = null;
		response = null;
		
		httpGet = new HttpGet(url);
		try {
			// toURL is used only for this log line; if it throws, the trace is printed and the
			// request still goes ahead.
			DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "Uri="+url.toURL().toString(), false);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		if (httpGet==null)
			DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "httpGet=null", false);
		if (httpClient==null)
			DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "httpClient=null", false);
		
		try {
			response = httpClient.execute(httpGet);
		} catch (Exception e) {
			if (e.getMessage()!=null)
				DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, e.getMessage());
		}
		
		if (response==null)
			DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "response=null", false);
			else
				DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "response="+response.toString(), false);
		
		try {
			// A null response here means execute threw, so ret stays null.
			if (response != null)
				ret = EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			if (e.getMessage()!=null)
				DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Opens a GET through HttpURLConnection that follows redirects, and returns the open body
	 * stream only for status 200. For example, a 404 disconnects and returns null. The caller owns
	 * the returned stream and must close it.
	 */
	public InputStream getHttpStream(String urlString) throws IOException {
	    InputStream in = null;
	    int response = -1;

	    // A malformed string throws MalformedURLException, which is an IOException, before any
	    // connection is made.
	    URL url = new URL(urlString);
	    URLConnection conn = url.openConnection();

	    // A file: or jar: URL, for example, yields a connection that is not HTTP and is rejected
	    // here.
	    if (!(conn instanceof HttpURLConnection))                     
	        throw new IOException("Not an HTTP connection");

	    try{
	        HttpURLConnection httpConn = (HttpURLConnection) conn;
	        httpConn.setAllowUserInteraction(false);
	        httpConn.setInstanceFollowRedirects(true);
	        httpConn.setRequestMethod("GET");
	        httpConn.connect(); 
	        response = httpConn.getResponseCode();                 
	        if (response == HttpURLConnection.HTTP_OK) {
	            in = httpConn.getInputStream();                                 
	        } else {
	            httpConn.disconnect();
	        }
	    }
	    catch (Exception ex)
	    { 
	    	ex.printStackTrace();
	    	((HttpURLConnection) conn).disconnect();
	    	if (ex.getMessage()!=null)
	    		DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, ex.getMessage());
	        // Any failure after the type check is rethrown as a generic IOException once the
	        // connection has been closed; the original message survives only in the log.
	        throw new IOException("Error connecting");            
	    }
	    return in;     
	}
	
	/**
	 * Fetches a page with a throwaway DefaultHttpClient, so this instance's cookies, timeouts and
	 * context do not apply. For status 200 the body is read as UTF-8 line by line, and each line
	 * is followed by \n. For example, "a\r\nb" becomes "a\nb\n". Any other status, protocol error
	 * or IO error yields an empty string.
	 */
	public String getPage(String urlStr)  
	{  
	    
	    DefaultHttpClient httpClient = new DefaultHttpClient();  
	    HttpGet get = new HttpGet(urlStr);  
	    StringBuilder sb = new StringBuilder();  
	    try {  
	        HttpResponse response = httpClient.execute(get);  
	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)  
	        {    
	           
	            HttpEntity entity = response.getEntity();
	            // Buffers the whole body in memory when the entity is not already repeatable,
	            // before the reader consumes it.
	            BufferedHttpEntity httpEntity = new BufferedHttpEntity(entity);
	            
	            
	            InputStream inputStream = httpEntity.getContent();  
	            BufferedReader reader;
				try {
					reader = new BufferedReader(new InputStreamReader(  
					            inputStream, "UTF-8"));  
	            
				
				
	         
	            String line = null;  
	            
	            while ((line = reader.readLine()) != null)  
	            {  
	                sb.append(line + "\n");   
	            }  
	          
	            reader.close();
	        	
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "1 Problem - see logs :" + e.getMessage(), false);
					return "";
				} catch (IOException e) {
					e.printStackTrace();
					DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_HTTP_REQUEST_MANAGER, "2 Problem - see logs :" + e.getMessage());
					return "";
				}
	           
	            
	        }  
	    } catch (ClientProtocolException e) {  
	        e.printStackTrace();
	        return "";
	    } catch (IOException e) {  
	        e.printStackTrace();  
	        return "";
	    } finally {
	        // Runs on every path, including the early returns, and releases the one-off client's
	        // connections.
	        httpClient.getConnectionManager().shutdown();
	    }
	    return sb.toString();  
	} 
}
