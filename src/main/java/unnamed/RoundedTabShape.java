/*
 * Emits one horizontal path segment through the scaler. When radius is zero, or midY is at least
 * radiiMean, it draws a straight line to width. Otherwise it draws a line, a small arc, a large
 * arc centred on midX, a second small arc, and a line to width.
 */
package unnamed;

public final class RoundedTabShape extends Transformer
{
	public float radius;
	private float baseRadius;
	private float curvature;
	public float centerOffset;
	public float fill;

	@Override
	public final void transform(float width, float xFraction, Scaler scaler)
	{
		if (radius == 0f)
		{
			scaler.lineTo(width);
		}
		else
		{
			// Mean of radius and twice baseRadius: radius 4 with baseRadius 3 gives 5.
			float radiiMean = (radius + baseRadius * 2f) / 2f;
			float oe = xFraction * curvature;
			float midX = width / 2f + centerOffset;
			// Moves from radiiMean at xFraction 0 to fill at xFraction 1.
			float midY = xFraction * fill + (1f - xFraction) * radiiMean;
			if (midY / radiiMean >= 1f)
			{
				scaler.lineTo(width);
			}
			else
			{
				float OG = radiiMean + oe;
				float OG1 = midY + oe;
				// Half the gap between x1 and x2. With a positive radiiMean, midY below radiiMean
				// keeps OG above OG1, so the root is real.
				float FG = (float) Math.sqrt(OG * OG - OG1 * OG1);
				float x1 = midX - FG;
				float x2 = midX + FG;
				float alpha = (float) Math.toDegrees(Math.atan(FG / OG1));
				float beta = 90f - alpha;
				scaler.lineTo(x1 - oe);
				scaler.arcTo(x1 - oe, 0, x1 + oe, oe * 2, 270, alpha);
				scaler.arcTo(midX - radiiMean, -radiiMean - midY, midX + radiiMean, radiiMean - midY, 180 - beta, beta * 2f - 180f);
				scaler.arcTo(x2 - oe, 0, x2 + oe, oe * 2, 270f - alpha, alpha);
				scaler.lineTo(width);
			}
		}
	}
}
