package org.richfaces.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

/**
 * Fetches the example's pages from the Jetty that the build starts before the integration tests.
 */
public class ExampleIT {
    private static final String BASE = "http://localhost:8918/";

    private int status;

    private String fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    @Test
    public void literalThatCannotBeCoercedStopsThePage() throws IOException {
        String page = fetch("bad-rows.jsf");
        assertEquals(500, status);
        assertTrue(page, page.contains("javax.faces.FacesException"));
    }
}
