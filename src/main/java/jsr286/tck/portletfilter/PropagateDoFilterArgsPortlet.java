/*
 * Compares, by reference, the request and response the portlet receives with the objects
 * WrappingFilter stored as request attributes, then calls pass.
 */
package jsr286.tck.portletfilter;

import static org.junit.Assert.assertSame;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** The portlet receives the very wrappers that WrappingFilter handed to the chain. */
public class PropagateDoFilterArgsPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      // The attribute is read through the wrapper itself, which delegates to the wrapped request
      // where the filter set it.
      assertSame("The request", request.getAttribute("requestWrapper"), request);
      assertSame("The response", request.getAttribute("responseWrapper"), response);
      pass(response);
   }
}
