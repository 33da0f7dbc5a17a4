/*
 * Runs over two renders: the first checks the session's creation time against the clock and passes
 * it on as "created", and the second compares that value with the session's.
 */
package jsr168.api.portletsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** getCreationTime() lies between the test's start and now, and stays the same in the next request. */
public class CreationTimePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      String created = request.getParameter("created");
      if (created == null)
      {
         // Clock readings before and after getPortletSession bracket the session's creation when
         // this call creates it; start 1000 and now 1003 accept a creation time from 1000 to 1003.
         long start = System.currentTimeMillis();
         long creationTime = request.getPortletSession().getCreationTime();
         long now = System.currentTimeMillis();
         assertTrue("Creation time " + creationTime + " not in [" + start + ", " + now + "]", start <= creationTime && creationTime <= now);
         next(response, "created", Long.toString(creationTime));
      }
      else
      {
         assertEquals(Long.parseLong(created), request.getPortletSession().getCreationTime());
         pass(response);
      }
   }
}
