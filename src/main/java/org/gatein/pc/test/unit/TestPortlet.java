package org.gatein.pc.test.unit;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * The contract between the test driver (PortletTestCase) and the test portlets, and the base of those portlets.
 * <p>
 * A test's page holds the portlets of its application that are named after the test: "Test" or "Test_anything".
 * Each of them, in each render, writes one of three markers: {@link #pass}, {@link #next} with the URL that the client
 * must request next, or a failure with the message of the check that failed. A check is a JUnit assertion: an
 * AssertionError thrown in init(), in {@link #action} or in the render fails the test with its message.
 */
public abstract class TestPortlet extends GenericPortlet
{
   /**
    * The markers are HTML comments, so a browser shows none of them; NEXT and FAIL are closed by
    * END.
    */
   static final String PASS = "<!--pass-->", NEXT = "<!--next:", FAIL = "<!--fail:", END = "-->";

   /** What the portal writes before each window of the page, so that the driver knows how many must pass. */
   static final String WINDOW = "<!--window-->";

   /** The render parameter that carries a failure of the action phase to the render that follows. */
   private static final String FAILURE = TestPortlet.class.getPackageName() + ".failure";

   /**
    * The failure is kept rather than thrown so that it reaches the page at every render.
    */
   private AssertionError initFailure;

   @Override
   public void init(PortletConfig config) throws PortletException
   {
      try
      {
         // GenericPortlet.init(config) calls init(), so a check that fails in a subclass's init()
         // is caught here.
         super.init(config);
      }
      catch (AssertionError e)
      {
         initFailure = e;
      }
   }

   @Override
   public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException
   {
      try
      {
         action(request, response);
      }
      catch (AssertionError e)
      {
         // String.valueOf turns a null message into "null", so a check without a message still
         // sets the parameter and still fails the render.
         response.setRenderParameter(FAILURE, String.valueOf(e.getMessage()));
      }
   }

   /** The action phase of the test, for the portlets that make action URLs. */
   protected void action(ActionRequest request, ActionResponse response) throws PortletException, IOException
   {
      // Portlets that make no action URL keep this default, so an unexpected action fails the
      // test.
      throw new AssertionError("Unexpected action on " + getPortletName());
   }

   /** Dispatches to doView, doEdit or doHelp by the mode, and writes the failure of any check made so far. */
   @Override
   public void render(RenderRequest request, RenderResponse response) throws PortletException, IOException
   {
      response.setContentType("text/html");
      try
      {
         if (initFailure != null)
         {
            throw initFailure;
         }
         String failure = request.getParameter(FAILURE);
         if (failure != null)
         {
            // A failure of the action phase becomes the failure of the render that follows it.
            throw new AssertionError(failure);
         }
         doDispatch(request, response);
      }
      catch (AssertionError e)
      {
         // Only AssertionError is caught here. Other exceptions reach the portal, which writes a
         // failure for the window.
         response.getWriter().print(FAIL + e.getMessage() + END);
      }
   }

   /** This portlet's checks all held. */
   protected static void pass(RenderResponse response) throws IOException
   {
      response.getWriter().print(PASS);
   }

   /** The checks so far held; the client requests the given URL next. */
   protected static void next(RenderResponse response, PortletURL url) throws IOException
   {
      // The driver resolves this URL against the URL of the page it came from.
      response.getWriter().print(NEXT + url + END);
   }

   /** The checks so far held; the client renders this portlet next, with the given render parameter. */
   protected static void next(RenderResponse response, String parameter, String value) throws IOException
   {
      PortletURL url = response.createRenderURL();
      url.setParameter(parameter, value);
      next(response, url);
   }
}
