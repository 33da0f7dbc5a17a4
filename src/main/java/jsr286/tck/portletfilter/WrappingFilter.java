/*
 * Publishes the wrappers it creates so the portlet can compare them by identity with what it
 * receives; init and destroy do nothing.
 */
package jsr286.tck.portletfilter;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;
import javax.portlet.filter.RenderRequestWrapper;
import javax.portlet.filter.RenderResponseWrapper;

/** Hands wrappers of the request and the response on down the chain, and keeps them as request attributes. */
public class WrappingFilter implements RenderFilter
{
   @Override
   public void init(FilterConfig config)
   {
   }

   @Override
   public void doFilter(RenderRequest request, RenderResponse response, FilterChain chain) throws IOException, PortletException
   {
      RenderRequestWrapper requestWrapper = new RenderRequestWrapper(request);
      RenderResponseWrapper responseWrapper = new RenderResponseWrapper(response);
      // The attributes go on the original request before the chain runs, so they are visible
      // through the wrappers downstream.
      request.setAttribute("requestWrapper", requestWrapper);
      request.setAttribute("responseWrapper", responseWrapper);
      // The receiving portlet checks that it got these wrappers and not the originals.
      chain.doFilter(requestWrapper, responseWrapper);
   }

   @Override
   public void destroy()
   {
   }
}
