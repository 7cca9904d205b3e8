package unnamed;

/**
 * Promo display and dismissal actions.
 */
public interface ActionListener3 {
    void showPromo();

    void dismiss();
}
