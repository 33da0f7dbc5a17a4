/*
 * Supplies Pluto with a filter chain for each portlet call and keeps one shared filter instance
 * per declaration. getFilterManager picks the filter declarations of the window's application that
 * a matching mapping names and that list the call's lifecycle, and wraps them in a new Chain. The
 * container then calls one processFilter on that chain, which records the portlet and context and
 * walks the filters through doFilter; each filter calls back into the chain, and the last link
 * calls the portlet. Filter instances come from instance(), which all chains share under one lock.
 */
package org.gatein.pc.test.unit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventPortlet;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.ResourceServingPortlet;
import javax.portlet.filter.ActionFilter;
import javax.portlet.filter.EventFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.PortletFilter;
import javax.portlet.filter.RenderFilter;
import javax.portlet.filter.ResourceFilter;

import org.apache.pluto.container.FilterManager;
import org.apache.pluto.container.FilterManagerService;
import org.apache.pluto.container.PortletWindow;
import org.apache.pluto.container.om.portlet.Filter;
import org.apache.pluto.container.om.portlet.FilterMapping;
import org.apache.pluto.container.om.portlet.PortletApplicationDefinition;
import org.apache.pluto.container.om.portlet.PortletDefinition;
import org.apache.pluto.driver.services.container.FilterConfigImpl;

/**
 * The portal's filter manager, in place of Pluto's own, which makes, initialises and destroys a filter on every call.
 * Here each filter declaration of each deployed application has one instance, made and initialised when it is first
 * needed; a chain holds the filters of the mappings that name the portlet, in the order of the mappings.
 */
public class PortalFilterManagerService implements FilterManagerService
{
   /** The instance of each filter declaration: Pluto reads each application's portlet.xml into objects of its own. */
   private final Map<Filter, PortletFilter> instances = new IdentityHashMap<>();

   /**
    * The order follows the mappings first, then the declarations: with a mapping for B before one
    * for A, B runs before A whatever order the filters are declared in. A declaration named by two
    * matching mappings is added twice and then runs twice with the same instance.
    */
   @Override
   public FilterManager getFilterManager(PortletWindow window, String lifeCycle)
   {
      PortletDefinition portlet = window.getPortletDefinition();
      PortletApplicationDefinition application = portlet.getApplication();
      List<Filter> filters = new ArrayList<>();
      for (FilterMapping mapping : application.getFilterMappings())
      {
         if (mapping.getPortletNames().stream().anyMatch(name -> matches(name, portlet.getPortletName())))
         {
            for (Filter filter : application.getFilters())
            {
               if (filter.getFilterName().equals(mapping.getFilterName()) && filter.getLifecycles().contains(lifeCycle))
               {
                  filters.add(filter);
               }
            }
         }
      }
      return new Chain(filters);
   }

   /** Whether a filter-mapping's portlet-name names a portlet: "*" names all, "prefix*" those that start with prefix. */
   static boolean matches(String mappedName, String portletName)
   {
      // Only a trailing star is a wildcard: "Test*" matches "Test_A" and "Test" itself, and "*"
      // leaves an empty prefix, which every name starts with, while "*Test" matches only a portlet
      // named exactly "*Test".
      return mappedName.endsWith("*") ? portletName.startsWith(mappedName.substring(0, mappedName.length() - 1))
         : mappedName.equals(portletName);
   }

   /**
    * Synchronized because the map is shared by the chains of concurrent calls. The class is loaded
    * through the calling thread's context class loader, so it must be visible there at the first
    * call. The instance is stored only after init returns, so a filter whose init throws is made
    * again on the next call.
    */
   private synchronized PortletFilter instance(Filter filter, PortletContext context) throws PortletException
   {
      PortletFilter instance = instances.get(filter);
      if (instance == null)
      {
         try
         {
            instance = (PortletFilter)Thread.currentThread().getContextClassLoader().loadClass(filter.getFilterClass())
               .getDeclaredConstructor().newInstance();
         }
         catch (ReflectiveOperationException e)
         {
            throw new PortletException("Filter " + filter.getFilterName(), e);
         }
         instance.init(new FilterConfigImpl(filter.getFilterName(), filter.getInitParams(), context));
         instances.put(filter, instance);
      }
      return instance;
   }

   /** The filters of one call, then the portlet; each link hands on the request and response that it was given. */
   private class Chain implements FilterManager, FilterChain
   {
      private final List<Filter> filters;

      /**
       * Index of the next filter to run; it only grows, so a chain walks its filters once and is
       * not reused.
       */
      private int next;

      /**
       * Kept as Object because each lifecycle hands over a different portlet interface; the
       * doFilter of that lifecycle casts it back.
       */
      private Object portlet;

      /**
       * Given to the filters that are first made during this call, for their FilterConfig.
       */
      private PortletContext context;

      Chain(List<Filter> filters)
      {
         this.filters = filters;
      }

      private void start(Object portlet, PortletContext context)
      {
         this.portlet = portlet;
         this.context = context;
      }

      private PortletFilter nextFilter() throws PortletException
      {
         // Null once every filter has run, which tells doFilter to call the portlet instead.
         return next < filters.size() ? instance(filters.get(next++), context) : null;
      }

      @Override
      public void processFilter(ActionRequest request, ActionResponse response, Portlet portlet, PortletContext context) throws PortletException, IOException
      {
         // start must come before doFilter: nextFilter needs the context and the last link needs
         // the portlet.
         start(portlet, context);
         doFilter(request, response);
      }

      @Override
      public void processFilter(RenderRequest request, RenderResponse response, Portlet portlet, PortletContext context) throws PortletException, IOException
      {
         start(portlet, context);
         doFilter(request, response);
      }

      @Override
      public void processFilter(ResourceRequest request, ResourceResponse response, ResourceServingPortlet portlet, PortletContext context) throws PortletException, IOException
      {
         start(portlet, context);
         doFilter(request, response);
      }

      @Override
      public void processFilter(EventRequest request, EventResponse response, EventPortlet portlet, PortletContext context) throws PortletException, IOException
      {
         start(portlet, context);
         doFilter(request, response);
      }

      @Override
      public void doFilter(ActionRequest request, ActionResponse response) throws IOException, PortletException
      {
         // With filters A and B, processFilter calls this, A runs and calls doFilter on this
         // chain, B runs and does the same, then nextFilter returns null and the portlet's
         // processAction runs. A filter that does not call the chain stops the call there. The
         // cast relies on the filter class implementing the interface of the lifecycle it is
         // declared for.
         PortletFilter filter = nextFilter();
         if (filter != null)
         {
            ((ActionFilter)filter).doFilter(request, response, this);
         }
         else
         {
            ((Portlet)portlet).processAction(request, response);
         }
      }

      @Override
      public void doFilter(RenderRequest request, RenderResponse response) throws IOException, PortletException
      {
         PortletFilter filter = nextFilter();
         if (filter != null)
         {
            ((RenderFilter)filter).doFilter(request, response, this);
         }
         else
         {
            ((Portlet)portlet).render(request, response);
         }
      }

      @Override
      public void doFilter(ResourceRequest request, ResourceResponse response) throws IOException, PortletException
      {
         PortletFilter filter = nextFilter();
         if (filter != null)
         {
            ((ResourceFilter)filter).doFilter(request, response, this);
         }
         else
         {
            ((ResourceServingPortlet)portlet).serveResource(request, response);
         }
      }

      @Override
      public void doFilter(EventRequest request, EventResponse response) throws IOException, PortletException
      {
         PortletFilter filter = nextFilter();
         if (filter != null)
         {
            ((EventFilter)filter).doFilter(request, response, this);
         }
         else
         {
            ((EventPortlet)portlet).processEvent(request, response);
         }
      }
   }
}
