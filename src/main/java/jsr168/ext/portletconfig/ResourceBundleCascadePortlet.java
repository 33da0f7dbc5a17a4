package jsr168.ext.portletconfig;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/**
 * getResourceBundle(Locale.FRANCE) takes each key from the most specific of the files Cascade_fr_FR, Cascade_fr and
 * Cascade that has it, and the title, which none has, from the inline portlet-info.
 */
public class ResourceBundleCascadePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      ResourceBundle bundle = getPortletConfig().getResourceBundle(Locale.FRANCE);
      // Each expected value names the file it should come from, e.g. "fr" from Cascade_fr.
      assertEquals("base", bundle.getString("base"));
      assertEquals("fr", bundle.getString("fr"));
      assertEquals("fr_FR", bundle.getString("fr_FR"));
      // None of the files has the title, so it must fall back to the inline value.
      assertEquals("Inline title", bundle.getString("javax.portlet.title"));
      pass(response);
   }
}
