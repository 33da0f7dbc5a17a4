package jsr168.api.portletsession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** isNew() is true in the request that created the session and false in the next request of the same client. */
public class NewPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      if (request.getParameter("step") == null)
      {
         // Holds only if no earlier request of this client created the session.
         assertTrue("isNew() in the request that created the session", request.getPortletSession().isNew());
         next(response, "step", "2");
      }
      else
      {
         // The session from the first request is reused, so it is no longer new.
         assertFalse("isNew() in the next request", request.getPortletSession().isNew());
         pass(response);
      }
   }
}
