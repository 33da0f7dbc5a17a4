/*
 * The test portal: init() builds Pluto's driver configuration and services by hand and starts a
 * portlet container, and doGet serves each request through that container. An action URL goes to
 * the container's action processing; any other request renders a page whose windows page() finds
 * from the render path, after waiting for the application to register. Each window is preceded by
 * the window marker, and a window whose render throws gets a failure marker instead of ending the
 * response, so the driver sees the verdict of every window.
 */
package org.gatein.pc.test.unit;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.container.PortletContainer;
import org.apache.pluto.container.driver.DriverPortletContext;
import org.apache.pluto.container.driver.PlutoServices;
import org.apache.pluto.container.impl.PortletAppDescriptorServiceImpl;
import org.apache.pluto.container.impl.PortletContainerImpl;
import org.apache.pluto.container.impl.RequestDispatcherServiceImpl;
import org.apache.pluto.container.om.portlet.PortletDefinition;
import org.apache.pluto.driver.AttributeKeys;
import org.apache.pluto.driver.config.DriverConfiguration;
import org.apache.pluto.driver.config.impl.DriverConfigurationImpl;
import org.apache.pluto.driver.container.PortalDriverServicesImpl;
import org.apache.pluto.driver.container.PortletContextManager;
import org.apache.pluto.driver.core.PortalRequestContext;
import org.apache.pluto.driver.core.PortletWindowImpl;
import org.apache.pluto.driver.services.container.EventCoordinationServiceImpl;
import org.apache.pluto.driver.services.container.PortalContextImpl;
import org.apache.pluto.driver.services.container.PortletRequestContextServiceImpl;
import org.apache.pluto.driver.services.container.PortletURLListenerServiceImpl;
import org.apache.pluto.driver.services.impl.resource.RenderConfigServiceImpl;
import org.apache.pluto.driver.services.impl.resource.ResourceConfig;
import org.apache.pluto.driver.services.impl.resource.SupportedModesServiceImpl;
import org.apache.pluto.driver.services.impl.resource.SupportedWindowStateServiceImpl;
import org.apache.pluto.driver.services.portal.PortletWindowConfig;
import org.apache.pluto.driver.services.portal.RenderConfig;
import org.apache.pluto.driver.url.PortalURL;
import org.apache.pluto.driver.url.impl.PortalURLParserImpl;

/**
 * The test portal. init() wires Pluto as Pluto's own portal driver does through Spring; a request works as Pluto's
 * PortalDriverServlet does, without JSP. The page of a request is "/application/test": the windows of the portlets
 * of that application that are named after the test (see {@link TestPortlet}), in the order of its portlet.xml.
 */
public class PortalTestServlet extends HttpServlet
{
   /**
    * Used both as the portal name in the resource configuration and as the container's name.
    */
   public static final String PORTAL_NAME = "PortalTestServlet";

   public static final String PORTAL_VERSION = "1.0";

   /** How long a request waits for the portlet application of its page to register with the container. */
   private static final long REGISTRATION_WAIT = 30000;

   /**
    * Registry of the deployed portlet applications; it is also handed to the driver configuration,
    * the event coordination and the driver services, in the roles those constructors take.
    */
   private PortletContextManager manager;

   private PortletContainer container;

   @Override
   public void init() throws ServletException
   {
      ResourceConfig config = new ResourceConfig();
      config.setPortalName(PORTAL_NAME);
      config.setPortalVersion(PORTAL_VERSION);
      // These three modes and three window states are all that the portal declares as supported.
      for (PortletMode mode : new PortletMode[]{PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP})
      {
         config.addSupportedPortletMode(mode.toString());
      }
      for (WindowState state : new WindowState[]{WindowState.NORMAL, WindowState.MAXIMIZED, WindowState.MINIMIZED})
      {
         config.addSupportedWindowState(state.toString());
      }
      config.setRenderConfig(new RenderConfig());
      manager = new PortletContextManager(new RequestDispatcherServiceImpl(), new PortletAppDescriptorServiceImpl());
      DriverConfiguration driverConfig = new DriverConfigurationImpl(PortalURLParserImpl.getParser(), config,
         new RenderConfigServiceImpl(config), new SupportedModesServiceImpl(config, manager, manager),
         new SupportedWindowStateServiceImpl(config, manager));
      getServletContext().setAttribute(AttributeKeys.DRIVER_CONFIG, driverConfig);
      // PortalFilterManagerService stands in for Pluto's filter manager, so each filter
      // declaration keeps one instance across requests.
      PortalDriverServicesImpl services = new PortalDriverServicesImpl(new PortalContextImpl(driverConfig),
         new PortletRequestContextServiceImpl(), new EventCoordinationServiceImpl(manager, manager),
         new PortalFilterManagerService(), new PortletURLListenerServiceImpl(), null, manager, manager, null);
      new PlutoServices(services);
      container = new PortletContainerImpl(PORTAL_NAME, services);
      try
      {
         // A failure here is rethrown as a ServletException, so the portal servlet does not start.
         container.init();
      }
      catch (Exception e)
      {
         throw new ServletException(e);
      }
   }

   @Override
   protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      PortalURL portalURL = new PortalRequestContext(getServletContext(), request, response).getRequestedPortalURL();
      try
      {
         // Returns without writing a page; the response is whatever the container's action
         // processing produces.
         if (portalURL.getActionWindow() != null)
         {
            PortletWindowConfig window = PortletWindowConfig.fromId(portalURL.getActionWindow());
            container.doAction(new PortletWindowImpl(container, window, portalURL), request, response);
            return;
         }
         List<PortletWindowConfig> windows = page(portalURL.getRenderPath());
         response.setContentType("text/html");
         PrintWriter out = response.getWriter();
         for (PortletWindowConfig window : windows)
         {
            // One marker per window, written before its render, is what the driver counts to know
            // how many windows must pass; a page with no windows has an empty body.
            out.print(TestPortlet.WINDOW);
            try
            {
               container.doRender(new PortletWindowImpl(container, window, portalURL), request, response);
            }
            catch (Exception e)
            {
               // Catching per window keeps the other windows rendering; the message names the
               // portlet and the exception, inside the failure marker that the driver reports.
               out.print(TestPortlet.FAIL + window.getPortletName() + ": " + e + TestPortlet.END);
            }
         }
      }
      catch (Exception e)
      {
         throw new ServletException(e);
      }
   }

   @Override
   protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      // Forms posted to the portal are handled the same way as links.
      doGet(request, response);
   }

   /** The windows of the page "/application/test", once that application has registered. */
   private List<PortletWindowConfig> page(String renderPath) throws InterruptedException
   {
      List<PortletWindowConfig> windows = new ArrayList<>();
      // A null path, or one whose last slash is its first character, gives an empty page: "/app"
      // has its last slash at 0.
      int slash = renderPath == null ? -1 : renderPath.lastIndexOf('/');
      if (slash <= 0)
      {
         return windows;
      }
      // For "/org-gatein-pc-test-unit-verdict/NoVerdict" the context path is
      // "/org-gatein-pc-test-unit-verdict" and the test is "NoVerdict".
      String contextPath = renderPath.substring(0, slash), test = renderPath.substring(slash + 1);
      DriverPortletContext context = manager.getPortletContext(contextPath);
      // Polls every 100 ms for up to REGISTRATION_WAIT, since the portlet application may register
      // after the first request arrives; if it never does, the page stays empty and the driver
      // fails for lack of windows.
      for (long end = System.currentTimeMillis() + REGISTRATION_WAIT; context == null && System.currentTimeMillis() < end; )
      {
         Thread.sleep(100);
         context = manager.getPortletContext(contextPath);
      }
      if (context != null)
      {
         for (PortletDefinition portlet : context.getPortletApplicationDefinition().getPortlets())
         {
            String name = portlet.getPortletName();
            // The test "NoVerdict" takes "NoVerdict_Pass" and "NoVerdict_Silent" but not
            // "NoVerdictX"; the windows follow the order of getPortlets().
            if (name.equals(test) || name.startsWith(test + "_"))
            {
               windows.add(PortletWindowConfig.fromId(PortletWindowConfig.createPortletId(contextPath, name, null)));
            }
         }
      }
      return windows;
   }
}
