/*
 * Integration tests that request the example's pages over HTTP and check the returned markup and
 * status code. fetch records the response code in the status field, so a test must read status
 * right after the fetch it means to check. The postback test chains two requests: a GET to scrape
 * the view state, then a POST of the form carrying it, with the shared cookie manager keeping both
 * in one session. The expected HTML fragments are compared as exact substrings, so attribute order
 * and spacing in the rendered output matter.
 */
package org.richfaces.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Fetches the example's pages from the Jetty that the build starts before the integration tests.
 */
public class ExampleIT {
    private static final String BASE = "http://localhost:8918/";

    private static final String DATA_LIST = "<ul id=\"fruits\" class=\"fruits\" type=\"square\">"
        + "<li class=\"odd\">Apple</li><li class=\"even\">Banana</li><li class=\"odd\">Cherry</li></ul>";

    private static final String DATA_ORDERED_LIST = "<ol id=\"ranked\" type=\"I\">"
        + "<li>2: Cherry</li><li>3: Damson</li><li>4: Elderberry</li></ol>";

    static {
        // Keeps the session cookie, so that a postback finds the view state saved in the session.
        CookieHandler.setDefault(new CookieManager());
    }

    /**
     * Response code of the most recent fetch; every call overwrites it.
     */
    private int status;

    /**
     * GETs the page, or POSTs the form when one is given, and returns the body served.
     */
    private String fetch(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        if (form != null) {
            // Turning on output makes HttpURLConnection send a POST instead of the default GET,
            // with the encoded form as the body.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        status = connection.getResponseCode();
        // getInputStream throws for error codes, so the error stream is read for 400 and above;
        // this is how the 500 test still gets the page text to search.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        // "\A" matches only at the start of input, so the first token is the whole body; an empty
        // body yields no token, hence the "".
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    private static void assertWatermarks(String page) {
        assertTrue(page, page.contains("getElementById('form:name'), text = 'Your name', styleClass = 'hint'"));
        assertTrue(page, page.contains("getElementById('form:amount'), text = '12,500', styleClass = 'hint'"));
    }

    @Test
    public void watermarkNamesItsInputTextAndClass() throws IOException {
        assertWatermarks(fetch("index.jsf", null));
        assertEquals(200, status);
    }

    @Test
    public void componentsKeepTheirStateOnPostback() throws IOException {
        // Captures the value of the hidden view state input; [^>]* allows other attributes between
        // name and value, but name must come first.
        Matcher viewState = Pattern.compile("name=\"javax.faces.ViewState\"[^>]* value=\"([^\"]*)\"").matcher(fetch("index.jsf", null));
        assertTrue(viewState.find());
        // "form=form" marks the form as submitted, %3A is the encoded colon of the client ids, and
        // the inputs are posted empty; the view state is URL-encoded because it is copied as raw
        // text into the body.
        String page = fetch("index.jsf", "form=form&form%3Aname=&form%3Aamount=&javax.faces.ViewState=" + URLEncoder.encode(viewState.group(1), "UTF-8"));
        assertEquals(200, status);
        assertWatermarks(page);
        // Both lists must render again, unchanged, after the postback restores the view.
        assertTrue(page, page.contains(DATA_LIST) && page.contains(DATA_ORDERED_LIST));
    }

    @Test
    public void dataListRendersItsRowsAsListItems() throws IOException {
        assertTrue(fetch("index.jsf", null).contains(DATA_LIST));
    }

    @Test
    public void dataOrderedListRendersRowsFromFirstWithTheirKeys() throws IOException {
        assertTrue(fetch("index.jsf", null).contains(DATA_ORDERED_LIST));
    }

    @Test
    public void literalThatCannotBeCoercedStopsThePage() throws IOException {
        String page = fetch("bad-rows.jsf", null);
        assertEquals(500, status);
        assertTrue(page, page.contains("javax.faces.FacesException"));
    }
}
