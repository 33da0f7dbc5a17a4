package jsr286.tck.portletfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.util.List;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/**
 * The filter "single", mapped to the two portlets PortletFilterSingleInstance_A and _B, serves both in two requests
 * with one instance, initialised once.
 */
public class PortletFilterSingleInstancePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      Object filter = request.getAttribute("single");
      assertNotNull("The filter did not serve " + getPortletName(), filter);
      // A list of this one instance: a second initialisation, or a different instance in any
      // request, fails this.
      assertEquals("The filter instances initialised", List.of(filter), getPortletContext().getAttribute("single.inits"));
      // Only _A asks for a second request; _B passes in its first.
      if (getPortletName().endsWith("_A") && request.getParameter("step") == null)
      {
         next(response, "step", "2");
      }
      else
      {
         pass(response);
      }
   }
}
