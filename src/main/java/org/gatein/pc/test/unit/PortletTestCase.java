package org.gatein.pc.test.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.CookieManager;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * What the WAR and the EAR test cases share: the driver that requests the test's page from the portal and follows
 * what its portlets ask for, until they give their verdict (see {@link TestPortlet}).
 */
public abstract class PortletTestCase
{
   /** The most requests that one test may take. */
   static final int MAX_STEPS = 16;

   /**
    * DOTALL lets a failure message span lines. The lazy group stops at the first END, so a message
    * that contains END is cut there.
    */
   private static final Pattern FAILURE = Pattern.compile(Pattern.quote(TestPortlet.FAIL) + "(.*?)" + TestPortlet.END, Pattern.DOTALL);

   /**
    * A next URL must not contain END.
    */
   private static final Pattern NEXT = Pattern.compile(Pattern.quote(TestPortlet.NEXT) + "(.*?)" + TestPortlet.END);

   private final String application;

   private final String testName;

   protected PortletTestCase(String[] path, String testName)
   {
      this.application = applicationName(path);
      this.testName = testName;
   }

   /** The name of the portlet application of a test package, as its WAR and its context path. */
   static String applicationName(String... path)
   {
      return String.join("-", path);
   }

   /** The URL of the PortalTestServlet. */
   protected abstract URL getBaseURL();

   @Test
   public void test() throws Exception
   {
      drive(getBaseURL(), application, testName);
   }

   /**
    * Requests the page of the test, then each URL that its portlets ask for, in one new session, and fails unless
    * every portlet of the last page passes.
    */
   static void drive(URL portal, String application, String testName) throws Exception
   {
      // The cookie manager keeps one session across all the requests of the test, and the client
      // follows the container's redirects after actions.
      HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).cookieHandler(new CookieManager())
         .followRedirects(HttpClient.Redirect.NORMAL).build();
      URI uri = portal.toURI().resolve(application + "/" + testName);
      for (int step = 0; step < MAX_STEPS; step++)
      {
         String page = client.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString()).body();
         Matcher failure = FAILURE.matcher(page);
         // Failures are checked first, so one failing portlet fails the test even when another
         // asks for a next request.
         if (failure.find())
         {
            fail(failure.group(1));
         }
         Matcher next = NEXT.matcher(page);
         // Only the first next marker is followed, and the other verdicts on that page are
         // ignored.
         if (next.find())
         {
            // Ampersands in a URL are written as "&amp;" in HTML, so they are turned back into '&'
            // before the URL is requested.
            uri = uri.resolve(next.group(1).replace("&amp;", "&"));
            continue;
         }
         int windows = count(page, TestPortlet.WINDOW);
         if (windows == 0)
         {
            fail("No portlet of " + testName + " on the page: " + page);
         }
         // Each window needs exactly one pass marker.
         assertEquals("Portlets of " + testName + " that passed", windows, count(page, TestPortlet.PASS));
         return;
      }
      fail(testName + " took more than " + MAX_STEPS + " requests");
   }

   private static int count(String page, String marker)
   {
      // Limit -1 keeps trailing empty parts. For example "aMbM" splits into 3 parts, which gives 2
      // markers.
      return page.split(Pattern.quote(marker), -1).length - 1;
   }
}
