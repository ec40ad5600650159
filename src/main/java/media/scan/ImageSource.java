/*
 * Three constants naming an image origin: gallery, documents or camera.
 */
package media.scan;

public enum ImageSource
{
    GALLERY,
    DOCUMENTS,
    CAMERA;
}
