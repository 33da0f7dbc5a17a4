package jsr286.tck.portletfilter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;

/**
 * Marks the requests that it filters: the request attribute named after its filter name holds the instance that
 * served it. Each initialisation appends the instance to the portlet context attribute "filter name.inits".
 */
public class MarkingFilter implements RenderFilter
{
   private String name;

   @Override
   @SuppressWarnings("unchecked")
   public void init(FilterConfig config)
   {
      name = config.getFilterName();
      PortletContext context = config.getPortletContext();
      // Locks on the class, so two inits under the same name cannot both create the list and lose
      // an entry.
      synchronized (MarkingFilter.class)
      {
         List<Object> inits = (List<Object>)context.getAttribute(name + ".inits");
         if (inits == null)
         {
            // A CopyOnWriteArrayList lets readers iterate the list while another init appends to
            // it.
            context.setAttribute(name + ".inits", inits = new CopyOnWriteArrayList<>());
         }
         inits.add(this);
      }
   }

   @Override
   public void doFilter(RenderRequest request, RenderResponse response, FilterChain chain) throws IOException, PortletException
   {
      // Keyed by filter name, so the portlet can see both which filters served it and which
      // instance did.
      request.setAttribute(name, this);
      chain.doFilter(request, response);
   }

   @Override
   public void destroy()
   {
   }
}
