package fixedsize;

/**
 * The fit-to-file-size calculator the view model component hands CompressViewModel. The view model
 * computes the target bit rate and size itself (getCompressedVideoInfo), so it declares nothing.
 */
public final class FixedSizeCompressionCalculator {
}
