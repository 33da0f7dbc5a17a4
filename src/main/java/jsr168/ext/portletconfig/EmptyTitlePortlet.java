package jsr168.ext.portletconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** A title declared empty, inline or in the resource bundle, is "" in the portlet's bundle: present, not missing. */
public class EmptyTitlePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      ResourceBundle bundle = getPortletConfig().getResourceBundle(request.getLocale());
      // Checked first because getString throws MissingResourceException on a missing key, which
      // separates a missing title from an empty one.
      assertTrue("The bundle has no javax.portlet.title", bundle.containsKey("javax.portlet.title"));
      assertEquals("", bundle.getString("javax.portlet.title"));
      pass(response);
   }
}
