package vn.rallerel.dc.velsanix.utils;

/**
 * The same bitmap helpers as welnera.musictv.utils.ImageProcess.
 */
public class ImageProcess extends welnera.musictv.utils.ImageProcess {
}
