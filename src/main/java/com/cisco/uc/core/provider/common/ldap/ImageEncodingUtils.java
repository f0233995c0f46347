/*
 * Static helpers that move contact photos between image files, JPG bytes and Base64 text, and
 * fetch photos over HTTP. convertImageToJPG reads a file, sizes it with getScaledDimension,
 * redraws it as RGB, optionally blurs it with two shared one-dimensional filters, scales it and
 * writes a randomly named JPG into the avatars directory, deleting it if it exceeds MAX_FILE_SIZE.
 * The Base64 encoder and decoder are inverse conversions, and the decoder writes through
 * saveJPGFromByteArray. downloadImageViaHTTP copies a URL into the photo directory and uses
 * isInsideDirectory to keep paths inside the image directories. Failures raise
 * EditContactCoreException, except in the download, which logs and returns null.
 */
package com.cisco.uc.core.provider.common.ldap;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.contact.EditContactCoreException;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ImageEncodingUtils
{
    protected final static Logger logger = Logger.getLogger("CUPSoapProvider");
    
    /**
     * We don't allow images above this threshold.
     */
    private final static long MAX_FILE_SIZE = 25000;

    /**
     * Maximum image edge length in pixels.
     */
    private final static int MAX_DIMENSION = 80;

    /**
     * Five equal weights of 0.2 sum to 1, so each filter pass replaces a pixel by the mean of
     * itself and its four neighbours along one axis without changing overall brightness.
     */
    private final static float BLURRING_MASK[] =
    {
            0.2f, 0.2f, 0.2f, 0.2f, 0.2f
    };

    /**
     * These must stay below BLURRING_MASK because static fields initialise in textual order, and
     * getBlurFilter would otherwise read a null mask. Both ConvolveOp instances are shared by
     * every call to applySmoothing.
     */
    private static ConvolveOp opH = getBlurFilter(false);
    private static ConvolveOp opV = getBlurFilter(true);

    /**
     * Converts the input image to a JPG no larger than MAX_DIMENSION on either
     * edge, optionally blurred. The resulting file must not exceed
     * MAX_FILE_SIZE bytes.
     */
    public static File convertImageToJPG(final File inFile, boolean applyBlurring) throws EditContactCoreException
    {
        BufferedImage bufferedImage = null;
        try
        {
            // ImageIO.read gives null rather than throwing when no installed reader recognises the
            // format, hence the separate null check below.
            bufferedImage = ImageIO.read(inFile);
        }
        catch (IOException e)
        {
            String msg = "There was an error reading image: " + inFile;
            throw new EditContactCoreException(msg, e);
        }

        if (bufferedImage == null)
        {
            String msg = "Invalid image format: " + inFile;
            throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
        }

        logger.debug("Converting input image " + inFile.getPath() + " to JPG. Blur: " + applyBlurring);

        // scale image based on dimension restrictions
        final Dimension scaledDimension = getScaledDimension(bufferedImage.getWidth(), bufferedImage.getHeight(), MAX_DIMENSION);

        // convert to RGB
        bufferedImage = convertToRGB(bufferedImage);

        // check if blurring is turned on
        final int blur = applyBlurring ? 1 : 0;
        // The target size was taken from the original image before this step. Blurring runs at
        // full resolution, one horizontal plus one vertical pass when enabled and none otherwise,
        // before the image is shrunk.
        bufferedImage = applySmoothing(bufferedImage, blur);

        // scale image
        bufferedImage = scaleBufferedImage(bufferedImage, scaledDimension);

        // create output file
        final File outFile = createOutputFile(inFile, bufferedImage);

        // check file size
        checkFileSize(outFile);

        return outFile;
    }

    private static File createOutputFile(final File inFile, BufferedImage bufferedImage)
    {
        File outFile = null;
        try
        {
            // A random UUID name keeps repeated conversions from overwriting each other's output.
            outFile = new File(FileUtilities.cscAvatarsConfigDirectory, UUID.randomUUID().toString() + ".jpg");
            outFile.mkdirs();
            final boolean success = ImageIO.write(bufferedImage, "jpg", outFile);
            
            // ImageIO.write returns false when no writer accepts this image in the requested
            // format, and that case is reported like an I/O error.
            if (!success)
            {
                String msg = "Unable to convert to JPG: " + inFile;
                throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
            }
        }
        catch (IOException e)
        {
            String msg = "Unable to convert to JPG: " + inFile;
            throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
        }
        return outFile;
    }

    private static void checkFileSize(File outFile) throws EditContactCoreException
    {
        final long size = outFile.length();
        // The size is only known after encoding, so the check runs on the written file. An
        // oversized file is deleted so no rejected output stays behind; for example, 25001 bytes
        // fails while exactly 25000 passes.
        if (size > MAX_FILE_SIZE)
        {
            // delete the file
            outFile.delete();
            
            // fail
            String msg = "File too big: Size in bytes is " + size + ". The file must be " + MAX_FILE_SIZE + " bytes or under.";
            throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailedInvalidImage, msg);
        }
    }

    /**
     * Draws the input onto a new RGB image of the same size.
     */
    private static BufferedImage convertToRGB(BufferedImage input)
    {
        // TYPE_INT_RGB has no alpha channel, so any transparency is dropped and the result matches
        // what JPG can store.
        BufferedImage rgb = new BufferedImage(input.getWidth(), input.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graph = rgb.createGraphics();
        graph.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        graph.drawImage(input, 0, 0, input.getWidth(), input.getHeight(), null);
        graph.dispose();
        return rgb;
    }

    /**
     * Smooth the image.
     * 
     * Returns the smoothed image.
     */
    private static BufferedImage applySmoothing(BufferedImage img, int passes)
    {
        BufferedImage smooth = img;
        // With zero passes the input image is returned as is.
        for (int i = 0; i < passes; i++)
        {
            // Passing null as destination makes the filter allocate a fresh image, so the image
            // passed in is not modified.
            smooth = opH.filter(smooth, null);
            smooth = opV.filter(smooth, null);
        }
        return smooth;
    }

    public static ConvolveOp getBlurFilter(boolean vertical)
    {
        Kernel kernel = null;
        if (vertical)
        {
            // The vertical kernel is one pixel wide and five tall, and the horizontal one is the
            // reverse. EDGE_NO_OP copies, unchanged, the two-pixel border the kernel cannot cover.
            kernel = new Kernel(1, BLURRING_MASK.length, BLURRING_MASK);
        }
        else
        {
            kernel = new Kernel(BLURRING_MASK.length, 1, BLURRING_MASK);
        }
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
    }

    /**
     * Resizes the buffered image to the given dimensions and returns the
     * resized image.
     */
    private static BufferedImage scaleBufferedImage(BufferedImage input, Dimension dim)
    {
        // resize image
        BufferedImage scaledImage = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graph = scaledImage.createGraphics();
        graph.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graph.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        // Drawing into the target rectangle performs the resize, using bilinear interpolation from
        // the hint above.
        graph.drawImage(input, 0, 0, dim.width, dim.height, null);
        graph.dispose();
        return scaledImage;
    }

    /**
     * Reads the file and re-encodes it as JPG in memory before Base64 encoding, so any format
     * ImageIO can read comes out as JPG bytes.
     */
    public static String encodeJPGToBase64String(File infile) throws EditContactCoreException
    {
        if (infile == null)
        {
            String msg = "infile == null";
            throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
        }

        ByteArrayOutputStream baos = null;
        // 1000 bytes is only the starting capacity; the buffer grows as the image is written.
        baos = new ByteArrayOutputStream(1000);

        try
        {
            // buffer the image
            final BufferedImage img = ImageIO.read(infile);
            if (img == null)
            {
                String msg = "Unable to buffer image: " + infile.getAbsolutePath();
                throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
            }

            // write the buffer
            final boolean success = ImageIO.write(img, "jpg", baos);
            if (!success)
            {
                String msg = "Unable to buffer image: " + infile.getAbsolutePath();
                throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
            }
            baos.flush();

            // encode the image
            return new String(Base64.encodeBase64(baos.toByteArray()));
        }
        catch (IOException e)
        {
            String msg = "There was an error reading image: " + infile.getAbsolutePath();
            throw new EditContactCoreException(msg, e);
        }
        finally
        {
            // close the stream
            if (baos != null)
            {
                try
                {
                    baos.close();
                }
                catch (IOException e)
                {
                    String msg = "There was an error encoding image";
                    throw new EditContactCoreException(msg, e);
                }
            }
        }
    }

    /**
     * Fits width and height inside a square of side limit while keeping the aspect ratio, scaling
     * by the longer edge. For example, 200 x 100 with limit 80 gives scale 80/200 = 0.4 and so 80
     * x 40. An image of 80 x 50 is returned unchanged, and any argument below 1 throws.
     */
    public static Dimension getScaledDimension(double width, double height, double limit)
    {
        if ((width < 1) || (height < 1) || (limit < 1))
        {
            String msg = "Invalid image dimension: " + width + " " + height + " " + limit;
            throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
        }

        // check if dimensions are less than the given limit
        if (width <= limit && height <= limit)
        {
            // no scaling necessary
            return new Dimension((int) width, (int) height);
        }

        // determine scale based on largest edge
        final double scale = limit / Math.max(Math.round(width), Math.round(height));

        // scale to the new dimension
        return new Dimension((int) Math.round(scale * width), (int) Math.round(scale * height));
    }

    /**
     * Any failure, including a null photo or an exception from saveJPGFromByteArray, is caught as
     * Throwable and rethrown wrapped in a new EditContactCoreException.
     */
    public static File decodeJPGFromBase64String(String photo, String dir, String name)
    {
        try
        {
            // decode data
            final byte[] decoded = Base64.decodeBase64(photo.getBytes());
    
            // save jpg
            final File out = saveJPGFromByteArray(decoded, dir, name);
    
            return out;
        }
        catch (Throwable t)
        {
            String msg = "There was an error generating JPG";
            throw new EditContactCoreException(msg, t);
        }
    }

    /**
     * Decodes the bytes with ImageIO, redraws them as RGB and writes dir/name.jpg. Bytes no reader
     * recognises give a null image and an exception, and every failure is wrapped as in
     * decodeJPGFromBase64String.
     */
    public static File saveJPGFromByteArray(byte[] photoDataByteArray, String dir, String name)
    {
        try
        {
            final ByteArrayInputStream photoStream = new ByteArrayInputStream(photoDataByteArray);
            BufferedImage image = ImageIO.read(photoStream);
    
            if (image == null)
            {
                String msg = "Invalid input, unable to create JPG." ;
                throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
            }
    
            // save photo
            final File file = new File(dir, name + ".jpg");
            file.mkdirs();
            if (!ImageIO.write(convertToRGB(image), "jpg", file))
            {
                String msg = "Invalid input, unable to create JPG." ;
                throw new EditContactCoreException(CoreExceptionErrorCode.EditContactFailed, msg);
            }
            
            return file;
        }
        catch (Throwable t)
        {
            String msg = "There was an error generating JPG";
            throw new EditContactCoreException(msg, t);
        }
    }
    
    /**
     * Never throws. It returns null for a blank url, a blank directory or file name, a url without
     * a dot, a path outside the image directories, a download that breaks off, or a missing result
     * file, so callers must check for null.
     */
    public static File downloadImageViaHTTP(String url, String fileName)
    {
        if (StringUtils.isBlank(url))
        {
            logger.warn("url == " + url);
            return null;
        }

        if (StringUtils.isBlank(FileUtilities.cscPhotoConfigDirectory))
        {
            logger.warn("directory == " + FileUtilities.cscPhotoConfigDirectory);
            return null;
        }

        if (StringUtils.isBlank(fileName))
        {
            logger.warn("fileName == " + fileName);
            return null;
        }
        
        if (!url.contains("."))
        {
            logger.warn("Invalid url, it must have a file extension: " + url);
            return null;
        }
        
        HttpURLConnection sourceConnection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream bos = null;
        boolean downloaded = false;
        // The extension runs from the last dot to the end of the url, so a url whose last dot is
        // not in the file name gives an extension holding path text. The canonical-path check
        // further down refuses any outFile that then leaves the photo directory.
        final String ext = url.substring(url.lastIndexOf("."), url.length());

        // This is plain concatenation, so the file lands inside the directory only if the
        // directory string ends with a separator. escapeFileName is applied to the name but not to
        // ext.
        final String outFile = FileUtilities.cscPhotoConfigDirectory + FileUtilities.escapeFileName(fileName) + ext;
        new File(FileUtilities.cscPhotoConfigDirectory).mkdir();

        // if url references file in local destination then the file is already downloaded
        if (url.startsWith(FileUtilities.cscPhotoConfigDirectory) || url.startsWith(FileUtilities.cscAvatarsConfigDirectory))
        {
            logger.warn("File is already downloaded.");
            File file = new File(url);
            try
            {
                // Canonical paths resolve ".." segments and links, so a url that merely starts
                // with a directory string cannot reach a file outside both directories.
                if (!isInsideDirectory(file, FileUtilities.cscPhotoConfigDirectory)
                        && !isInsideDirectory(file, FileUtilities.cscAvatarsConfigDirectory))
                {
                    logger.warn("Local file is outside of the image directories: " + url);
                    return null;
                }
            }
            catch (IOException e)
            {
                logger.error("Unable to resolve local file: " + url, e);
                return null;
            }
            return file.exists() ? file : null;
        }

        try
        {
            if (!isInsideDirectory(new File(outFile), FileUtilities.cscPhotoConfigDirectory))
            {
                logger.warn("Invalid url, the file extension is not valid: " + url);
                return null;
            }
        }
        catch (IOException e)
        {
            logger.error("Unable to resolve output file: " + outFile, e);
            return null;
        }

        try
        {
            final URL sourceURL = new URL(url);
            sourceConnection = (HttpURLConnection)sourceURL.openConnection();
            sourceConnection.connect();
            inputStream = new BufferedInputStream(sourceConnection.getInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(outFile));

            // Copies one byte at a time; the buffered streams keep this from becoming one system
            // call per byte.
            for (int b = inputStream.read(); b != -1; b = inputStream.read())
            {
                bos.write(b);
            }
            // This flag is set only after the whole body has been copied, so any exception leaves
            // it false.
            downloaded = true;
        }
        catch (Throwable t)
        {
            logger.error("Error downloading image: " + url + " to " + outFile, t);
        }
        finally
        {
            // close connection
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    logger.error("Unable to close input stream. ", e);
                }
            }
            if (bos != null)
            {
                try
                {
                    bos.flush();
                }
                catch (IOException e)
                {
                    logger.error("Unable to flush output stream. ", e);
                }
                try
                {
                    bos.close();
                }
                catch (IOException e)
                {
                    logger.error("Unable to close output stream. ", e);
                }
            }
            if (sourceConnection != null)
            {
                sourceConnection.disconnect();
            }
        }

        // return downloaded file
        File file = new File(outFile);
        // A partial file is deleted only if the output stream was opened. When the failure came
        // earlier, nothing is deleted, and whatever file already exists at outFile is returned, or
        // null.
        if (!downloaded && bos != null)
        {
            file.delete();
            return null;
        }
        return file.exists() ? file : null;
    }

    /**
     * Compares canonical paths and appends a separator to the base. For a base of /data/photos the
     * prefix becomes /data/photos/, so /data/photos2/a.jpg does not match.
     */
    private static boolean isInsideDirectory(File file, String dir) throws IOException
    {
        final String base = new File(dir).getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
}
