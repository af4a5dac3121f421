/*
 * Builds a table of security checks at startup and hands it to the recorder. It creates
 * roles-allowed, permit-all, authenticated and deny-all checks, stores each in the startup context
 * under its own key, and opens a builder. It then registers one check for the constructor and one
 * for the intercept method of each of four interceptor classes, and finally calls create on the
 * builder. The context acts as shared state, so each check and the builder must be stored before
 * the addMethod calls that read them back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Records the step name in the context before any of the work in deploy_0 runs.
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Twelve slots cover every index deploy_0 writes, the highest being 11.
        deploy_0(context, new Object[12]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SecurityCheckRecorder();
        locals[2] = new String[]{""};
        SecurityCheckRecorder recorder = (SecurityCheckRecorder) locals[0];
        // Each kind of check is requested twice and stored under two keys: one is read by the
        // constructor entry below and the other by the intercept entry.
        context.putValue("proxykey82", recorder.rolesAllowed((String[]) locals[2]));
        locals[3] = new String[]{""};
        context.putValue("proxykey83", recorder.rolesAllowed((String[]) locals[3]));
        context.putValue("proxykey84", recorder.permitAll());
        context.putValue("proxykey85", recorder.permitAll());
        context.putValue("proxykey86", recorder.authenticated());
        context.putValue("proxykey87", recorder.authenticated());
        context.putValue("proxykey88", recorder.denyAll());
        context.putValue("proxykey89", recorder.denyAll());
        // The builder is kept in the context so that every later addMethod call and the final
        // create call fetch the same RuntimeValue.
        context.putValue("proxykey91", recorder.newBuilder());

        // Register the security check for each interceptor constructor and intercept method
        locals[4] = new String[]{};
        // Constructors are registered under the name <init> with an empty parameter-type array.
        // The intercept entries pass a one-element array naming
        // javax.interceptor.InvocationContext, so each entry is identified by class, method name
        // and parameter types.
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                (String[]) locals[4],
                (SecurityCheck) context.getValue("proxykey86"));

        locals[5] = new String[]{"javax.interceptor.InvocationContext"};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                (String[]) locals[5],
                (SecurityCheck) context.getValue("proxykey87"));

        locals[6] = new String[]{};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                (String[]) locals[6],
                (SecurityCheck) context.getValue("proxykey88"));

        locals[7] = new String[]{"javax.interceptor.InvocationContext"};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                (String[]) locals[7],
                (SecurityCheck) context.getValue("proxykey89"));

        locals[8] = new String[]{};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                (String[]) locals[8],
                (SecurityCheck) context.getValue("proxykey84"));

        locals[9] = new String[]{"javax.interceptor.InvocationContext"};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                (String[]) locals[9],
                (SecurityCheck) context.getValue("proxykey85"));

        locals[10] = new String[]{};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                (String[]) locals[10],
                (SecurityCheck) context.getValue("proxykey82"));

        locals[11] = new String[]{"javax.interceptor.InvocationContext"};
        recorder.addMethod((RuntimeValue) context.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                (String[]) locals[11],
                (SecurityCheck) context.getValue("proxykey83"));

        // create is called last, after all eight entries have been added to the builder.
        recorder.create((RuntimeValue) context.getValue("proxykey91"));
    }
}
