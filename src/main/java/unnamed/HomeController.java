package unnamed;

/**
 * The controller of the home screen (the start page) while it is shown; the browser activity
 * keeps the current one, which HomeControllerListener reports.
 */
public interface HomeController {
}
