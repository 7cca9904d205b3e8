package unnamed;

/**
 * The compression (data-saving) proxy: its settings and the headers sent to it.
 */
public class TurboProxy {
}
