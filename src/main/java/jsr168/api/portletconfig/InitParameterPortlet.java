/*
 * In one render, checks the config's init parameter values for two declared names, an undeclared
 * name and a null name, then calls pass.
 */
package jsr168.api.portletconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import javax.portlet.PortletConfig;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** PortletConfig.getInitParameter gives the values that portlet.xml declares, and null for any other name. */
public class InitParameterPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletConfig config = getPortletConfig();
      assertEquals("value1", config.getInitParameter("param1"));
      assertEquals("value2", config.getInitParameter("param2"));
      assertNull(config.getInitParameter("undeclared"));
      // The lambda defers the call so assertThrows catches the expected IllegalArgumentException;
      // no exception, or another type, fails the render.
      assertThrows("getInitParameter(null)", IllegalArgumentException.class, () -> config.getInitParameter(null));
      pass(response);
   }
}
