/*
 * Candidate image dimensions in pixels. ImageUrlBuilder takes the first entry in declaration order
 * that fits, so reordering entries changes which size is requested. The order is not sorted by
 * area: D19 is wider than D20 but shorter.
 */
package unnamed;

public enum ImageSize {
    D0(10, 20),
    D1(78, 78),
    D2(96, 64),
    D3(80, 80),
    D4(106, 80),
    D5(110, 80),
    D6(116, 96),
    D7(150, 85),
    D8(116, 116),
    D9(150, 112),
    D10(256, 144),
    D11(232, 232),
    D12(340, 170),
    D13(336, 189),
    D14(344, 194),
    D15(300, 224),
    D16(348, 348),
    D17(512, 288),
    D18(450, 336),
    D19(704, 308),
    D20(680, 340),
    D21(672, 378),
    D22(768, 432),
    D23(1020, 510),
    D24(1008, 567);

    public final int width;
    public final int height;

    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
