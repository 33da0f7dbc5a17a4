package jsr168.api.portletconfig;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** Declared under two names, each portlet answers the <portlet-name> that its init-param "name" repeats. */
public class PortletNamePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      // Both declarations share this class, so the expected name comes from configuration rather
      // than from a literal.
      assertEquals(getInitParameter("name"), getPortletName());
      pass(response);
   }
}
