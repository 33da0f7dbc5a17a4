/*
 * Checks which filters served this render by the request attributes they leave, with the
 * expectation chosen by the portlet's name, then calls pass.
 */
package jsr286.tck.portletfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** The filter "all", mapped to "*", serves every portlet; "prefix", mapped to "Wildcard_Prefix*", only those names. */
public class WildcardPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      assertNotNull("The filter mapped to * did not serve " + getPortletName(), request.getAttribute("all"));
      // Comparing two booleans covers both cases: a Wildcard_Prefix name must have the attribute,
      // and any other name must lack it.
      assertEquals("The filter mapped to Wildcard_Prefix* served " + getPortletName(),
         getPortletName().startsWith("Wildcard_Prefix"), request.getAttribute("prefix") != null);
      pass(response);
   }
}
