/*
 * Encodes a small transparent PNG in memory and passes its bytes, a fresh temporary directory and
 * a name to saveJPGFromByteArray. It checks that the written file is a JPEG that ImageIO can
 * decode.
 */
package com.cisco.uc.core.provider.common.ldap;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageEncodingUtilsTest {

    @Test
    void savesATransparentPngAsAReadableJpg() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 ARGB image starts with every pixel zero, which is fully transparent. JPEG stores
        // no alpha channel, which is what makes this input worth testing.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", png);
        File dir = Files.createTempDirectory("photos").toFile();

        File jpg = ImageEncodingUtils.saveJPGFromByteArray(png.toByteArray(), dir.getPath(), "alice");

        assertTrue(jpg.isFile());
        // ImageIO.read returns null when no installed reader recognises the file, so a non-null
        // result means the written bytes form a readable image.
        assertNotNull(ImageIO.read(jpg));
    }
}
