package unnamed;

/** The third-party libraries that the application starts. */
public enum ThirdPartyComponent {
    LEANPLUM
}
