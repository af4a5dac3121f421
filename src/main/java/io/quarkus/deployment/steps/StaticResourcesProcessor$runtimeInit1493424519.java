/*
 * Runs a startup step that builds a fixed set of static resource paths under openapi-ui, health-ui
 * and template, and hands that set to a StaticResourcesRecorder. deploy records the step's name in
 * the StartupContext and then delegates to deploy_0. deploy_0 keeps its intermediate values in a
 * small Object array and publishes the recorder's result back into the StartupContext under a
 * string key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

           @Override
           public void deploy(io.quarkus.runtime.StartupContext startupContext) {
               // The name is set before any work, so the context holds this step's name for the
               // whole of deploy_0.
               startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
               // The length 4 is needed because deploy_0 writes up to index 3; a shorter array
               // would throw ArrayIndexOutOfBoundsException.
               deploy_0(startupContext, new Object[4]);
           }

           public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] context) {
               
              // Slot 0 holds the recorder whose start method receives the finished path set at the
              // end of deploy_0.
              context[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
              // Every path is absolute, with a leading slash. Directory roots such as /health-ui/
              // appear alongside their index.html, so both request forms are in the set. A HashSet
              // keeps no order and drops a repeated path, so the order of the add calls has no
              // effect.
              context[2] = new java.util.HashSet();
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui-bundle.js");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-monokai.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui-bundle.js.map");
              ((java.util.Collection)context[2]).add("/openapi-ui/logo.png");
              ((java.util.Collection)context[2]).add("/openapi-ui/style.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-muted.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-material.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui-standalone-preset.js");
              ((java.util.Collection)context[2]).add("/template/index.html");
              ((java.util.Collection)context[2]).add("/health-ui/favicon.ico");
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/index.html");
              ((java.util.Collection)context[2]).add("/health-ui/");
              ((java.util.Collection)context[2]).add("/health-ui/index.html");
              ((java.util.Collection)context[2]).add("/health-ui/settings.png");
              ((java.util.Collection)context[2]).add("/health-ui/logo.png");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-feeling-blue.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui.css.map");
              ((java.util.Collection)context[2]).add("/health-ui/healthui.js");
              ((java.util.Collection)context[2]).add("/health-ui/bootstrap.min.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-newspaper.css");
              ((java.util.Collection)context[2]).add("/health-ui/jquery.min.js");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-outline.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/oauth2-redirect.html");
              ((java.util.Collection)context[2]).add("/openapi-ui/favicon.ico");
              ((java.util.Collection)context[2]).add("/health-ui/style.css");
              ((java.util.Collection)context[2]).add("/openapi-ui/swagger-ui-standalone-preset.js.map");
              ((java.util.Collection)context[2]).add("/health-ui/refresh.png");
              ((java.util.Collection)context[2]).add("/health-ui/bootstrap.min.js");
              ((java.util.Collection)context[2]).add("/template/");
              ((java.util.Collection)context[2]).add("/openapi-ui/theme-flattop.css");
              // Slot 3 refers to the same set object as slot 2, now typed as Set for the start
              // call.
              context[3] = (java.util.Set)context[2];
              // The value returned by start is stored under proxykey127, so later startup code can
              // fetch it from the StartupContext by that key.
              startupContext.putValue("proxykey127", ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder)context[0]).start((java.util.Set)context[3]));
           }

       }
