/*
 * Builds and initialises the bean container at startup. An ArcRecorder creates the container
 * against the shutdown context and stores it under "proxykey121", reads it back, and then
 * initialises it with a one-element listener list. The only listener is the value under
 * "proxykey37", which the authentication-mechanism step puts, so that step has to run first. The
 * initialised result is stored under "proxykey123".
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");

        Object[] result = new Object[4];
        deploy_0(context, result);
    }

    public void deploy_0(StartupContext context, Object[] result) {
        try {
            result[0] = new ArcRecorder();

            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");

            ArcRecorder recorder = ((ArcRecorder) result[0]);
            context.putValue("proxykey121", recorder.getContainer(
                    ((ShutdownContext) shutdownContext)));

            result[2] = new ArrayList(2);

            List list = ((List) result[2]);

            // This is read as a plain Object and becomes the only entry of the listener list. A
            // missing key is not checked here.
            Object permissionsListener = context.getValue("proxykey37");

            list.add(permissionsListener);
            result[3] = ((List) result[2]);

            Object container = context.getValue("proxykey121");

            List listeners = ((List) result[3]);
            context.putValue("proxykey123", recorder.initBeanContainer(
                    ((ArcContainer) container), listeners));
        } catch (Throwable t) {
            // Rethrows any failure, checked or not, without wrapping it, so the caller of deploy
            // sees the original exception type.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // The unchecked cast to T lets a checked exception leave a method that declares none. The
        // method never returns normally, and its RuntimeException return type only lets callers
        // write throw.
        throw (T) e;
    }
}
