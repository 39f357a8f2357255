package alvolio.ia.gui.kernel;

import java.util.concurrent.Callable;

/**
 * A job that the site runs, at start or when exiting.
 *
 * @param <T> Type of result
 */
public abstract class SiteJob<T> implements Callable<T> {
}
