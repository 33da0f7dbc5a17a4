/*
 * Checks that the portal's list of supported window states includes the three standard states,
 * then calls pass.
 */
package jsr168.api.portalcontext;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

import org.gatein.pc.test.unit.TestPortlet;

/** The portal supports the NORMAL, MAXIMIZED and MINIMIZED window states. */
public class SupportedWindowStatesPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      List<WindowState> states = Collections.list(request.getPortalContext().getSupportedWindowStates());
      // containsAll accepts extra custom states in any order; only a missing standard state fails,
      // and the message then shows every state the portal listed.
      assertTrue("Supported window states " + states, states.containsAll(Arrays.asList(WindowState.NORMAL, WindowState.MAXIMIZED, WindowState.MINIMIZED)));
      pass(response);
   }
}
