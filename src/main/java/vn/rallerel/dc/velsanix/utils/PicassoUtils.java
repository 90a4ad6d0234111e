package vn.rallerel.dc.velsanix.utils;

/**
 * The same image loading as welnera.musictv.utils.PicassoUtils.
 */
public class PicassoUtils extends welnera.musictv.utils.PicassoUtils {
}
