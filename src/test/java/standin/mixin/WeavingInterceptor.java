// Test harness: makes JUnit load the tests through the Mixin weaving class loader, so tests see woven game classes.
package standin.mixin;

import org.junit.platform.launcher.LauncherInterceptor;

public class WeavingInterceptor implements LauncherInterceptor {
    @Override
    public <T> T intercept(Invocation<T> invocation) {
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        thread.setContextClassLoader(Weaving.loader());
        try {
            return invocation.proceed();
        } finally {
            thread.setContextClassLoader(old);
        }
    }

    @Override
    public void close() {}
}
