package unnamed;

/**
 * Each kind maps to a status code; Click and Reload map to codes in reverse order of declaration.
 */
enum TabStateKind {
    Empty(StatusCode3.CODE_0),
    Speeddial(StatusCode3.CODE_1),
    GoogleSpeeddial(StatusCode3.CODE_2),
    Url(StatusCode3.CODE_3),
    External(StatusCode3.CODE_4),
    Click(StatusCode3.CODE_6),
    Reload(StatusCode3.CODE_5);

    TabStateKind(StatusCode3 mapping) {
        this.mapping = mapping;
    }

    public final StatusCode3 mapping;
}
