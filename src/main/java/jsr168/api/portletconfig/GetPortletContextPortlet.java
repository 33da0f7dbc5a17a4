/*
 * Captures the PortletContext once in init() and, in each render, compares it by identity with the
 * config's current context and with the session's context.
 */
package jsr168.api.portletconfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import javax.portlet.PortletContext;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** PortletConfig.getPortletContext() is one object from init() on: the context of the portlet's application. */
public class GetPortletContextPortlet extends TestPortlet
{
   /**
    * Set only in init(), which runs before any render, and read in doView.
    */
   private PortletContext initContext;

   @Override
   public void init()
   {
      initContext = getPortletConfig().getPortletContext();
      assertNotNull("getPortletContext() in init()", initContext);
   }

   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletContext context = getPortletConfig().getPortletContext();
      assertSame("getPortletContext() in init() and in render", initContext, context);
      // assertSame compares references, so an equal but distinct context object fails.
      assertSame("The context of the portlet's session", context, request.getPortletSession().getPortletContext());
      pass(response);
   }
}
