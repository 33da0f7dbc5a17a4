/*
 * Reads the title from the English resource bundle during init() and, at render time, compares the
 * stored string with the expected title, then calls pass.
 */
package jsr168.ext.portletconfig;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Locale;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** getResourceBundle(locale) in init() already gives the title of the portlet's resource bundle. */
public class GetResourceBundleDuringInitPortlet extends TestPortlet
{
   /**
    * Filled only by init(); if the key is missing there, getString throws and init fails before
    * any render.
    */
   private String initTitle;

   @Override
   public void init()
   {
      initTitle = getPortletConfig().getResourceBundle(Locale.ENGLISH).getString("javax.portlet.title");
   }

   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      assertEquals("Title from the resource bundle", initTitle);
      pass(response);
   }
}
