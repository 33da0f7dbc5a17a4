/*
 * Checks, in one render, what the PortalContext property calls do for a null name, an unknown name
 * and every name the portal lists, then calls pass.
 */
package jsr168.api.portalcontext;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.Collections;

import javax.portlet.PortalContext;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** PortalContext properties: a null name is refused, an undefined one has no value, each listed one has a value. */
public class PropertyPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortalContext context = request.getPortalContext();
      // The lambda defers the call so assertThrows can catch the IllegalArgumentException; no
      // exception, or another type, fails the render.
      assertThrows("getProperty(null)", IllegalArgumentException.class, () -> context.getProperty(null));
      assertNull(context.getProperty("jsr168.api.portalcontext.undefined"));
      assertNotNull("getPropertyNames()", context.getPropertyNames());
      // Collections.list copies the enumeration, so a portal that lists no names skips the loop
      // and still passes.
      for (String name : Collections.list(context.getPropertyNames()))
      {
         assertNotNull("Property " + name, context.getProperty(name));
      }
      pass(response);
   }
}
