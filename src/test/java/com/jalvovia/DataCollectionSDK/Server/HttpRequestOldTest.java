/*
 * Calls each HttpRequestOld method against the server the tests run against and against a host
 * that cannot be reached, checking what each returns on success, on a page that does not exist and
 * on a connection failure.
 */
package com.jalvovia.DataCollectionSDK.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.Sdk;
import com.soldelio.mobile.AppRun;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestOldTest {

    /**
     * The token page answers with 43 characters that are not whitespace; the checks below rely on
     * that length.
     */
    private static final String TOKEN_URL = "https://www.app-service.example/services/session/token";

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
        AppRun.resetSingletons();
    }

    @Test
    public void postsAndGetsReachTheStandInAndReturnItsReplies() throws Exception {
        String id = Sdk.start();
        HttpRequestOld http = new HttpRequestOld();

        String status = "{\"deviceid\":\"" + id + "\",\"status\":\"PhoneStart\",\"time\":1}";
        // The count of statuses goes from 1 to 2, which shows that sendJSONPost and sendPost both
        // reach the server for the same device.
        assertEquals("{\"success\":true,\"statuses\":1}", http.sendJSONPost(DataCollectionConstants.statusURL(Sdk.app()), status));
        assertEquals("{\"success\":true,\"statuses\":2}", http.sendPost(DataCollectionConstants.statusURL(Sdk.app()), status));
        // A refusal from the server still comes back as the reply body; it is not an empty string
        // or null.
        assertEquals("{\"success\":false,\"message\":\"Unknown device\"}",
                http.sendJSONPost(DataCollectionConstants.statusURL(Sdk.app()), "{\"deviceid\":\"x\",\"status\":\"ShutDown\"}"));
        // The device id is appended to the poll URL; an empty parameter list and a null content
        // type are enough for a reply.
        assertTrue(http.sendPostParams(DataCollectionConstants.pollURL(Sdk.app()) + id, new ArrayList<NameValuePair>(), null)
                .startsWith("{\"success\":true,\"lastPoll\":"));

        String token = http.sendGet(new URI(TOKEN_URL));
        assertTrue(token, token.matches("\\S{43}"));
        // getPage ends the text with a newline, which sendGet does not add.
        assertTrue(http.getPage(TOKEN_URL).matches("\\S{43}\n"));
        InputStream in = http.getHttpStream(TOKEN_URL);
        assertEquals(43, new String(in.readAllBytes(), StandardCharsets.UTF_8).length());
        // For a page that does not exist, getHttpStream gives null and getPage gives an empty
        // string.
        assertNull(http.getHttpStream("https://www.app-service.example/no/such/page"));
        assertEquals("", http.getPage("https://www.app-service.example/no/such/page"));
    }

    @Test
    public void anUnreachableHostGivesTheEmptyAnswers() throws Exception {
        HttpRequestOld http = new HttpRequestOld();
        String url = "https://nowhere.vendor.example/";
        // For a host that cannot be reached, the post methods and getPage give "" and sendGet
        // gives null. getHttpStream is the only one that throws, with the message "Error
        // connecting".
        assertEquals("", http.sendPost(url, "{}"));
        assertEquals("", http.sendPostParams(url, new ArrayList<NameValuePair>(), "application/json"));
        assertNull(http.sendGet(new URI(url)));
        assertEquals("", http.getPage(url));
        try {
            http.getHttpStream(url);
            fail();
        } catch (IOException e) {
            assertEquals("Error connecting", e.getMessage());
        }
    }
}
