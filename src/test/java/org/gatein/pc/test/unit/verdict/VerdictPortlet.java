/*
 * One portlet class serves every verdict case, choosing its behaviour by its portlet name.
 */
package org.gatein.pc.test.unit.verdict;

import static org.junit.Assert.fail;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** Fails a check where its name says, passes, gives no verdict at all, or asks for the next request forever. */
public class VerdictPortlet extends TestPortlet
{
   /**
    * GenericPortlet.init(PortletConfig) calls this, so the AssertionError from fail reaches
    * TestPortlet's init, which keeps it and reports it in every render.
    */
   @Override
   public void init()
   {
      if (getPortletName().equals("FailedInit"))
      {
         fail("FailedInit failed");
      }
   }

   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      switch (getPortletName())
      {
         case "FailedAction":
            // The action then fails in action(); TestPortlet's render reports the carried failure
            // before doView is reached, so this case ends after one action.
            next(response, response.createActionURL());
            break;
         case "Endless":
            next(response, response.createRenderURL());
            break;
         case "NoVerdict_Pass":
            pass(response);
            break;
         // Writes no marker, so only one of the two NoVerdict windows passes.
         case "NoVerdict_Silent":
            break;
         // FailedRender and any other name end here.
         default:
            fail(getPortletName() + " failed");
      }
   }

   @Override
   protected void action(ActionRequest request, ActionResponse response)
   {
      fail("FailedAction failed");
   }
}
