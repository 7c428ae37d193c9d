/*
 * Tests the preview, icon and button behaviour of PreviewFileChooser. One test shows a real frame,
 * writes PNGs of chosen sizes and checks that the preview label's icon is scaled to fit while
 * keeping its aspect ratio, and that it is cleared on a folder change. Another checks that each
 * image format gets its own icon and that the details view drops them. A third checks that only
 * the German cancel button is disabled, resetting the global default locale afterwards.
 */
package ElraLia.Generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DorbeVio.DorbeVio_2;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreviewFileChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Walks the component tree depth-first, adding each match in container order into the given
     * list, and returns that same list.
     */
    static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    /**
     * Writes an all-black RGB PNG of the given size into the temp folder so real image files can
     * be selected.
     */
    private File image(String name, int width, int height) throws Exception {
        File file = new File(tmp.getRoot(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Selects the file on the event thread and reads the label only after invokeAndWait returns.
     */
    private Icon preview(PreviewFileChooser chooser, File file, JLabel label) throws Exception {
        SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(file));
        return label.getIcon();
    }

    /**
     * The icon must fit within the label's current bounds and keep the image's width/height ratio
     * within 0.05.
     */
    private static void assertFitsWithRatio(Icon icon, JLabel label, double ratio) {
        assertTrue(icon.getIconWidth() + "x" + icon.getIconHeight(), icon.getIconWidth() <= label.getWidth()
                && icon.getIconHeight() <= label.getHeight());
        assertEquals(ratio, (double) icon.getIconWidth() / icon.getIconHeight(), 0.05);
    }

    @Test
    public void previewFitsImagesIntoTheLabelAndFolderChangeClearsIt() throws Exception {
        DorbeVio_2 c = new DorbeVio_2();
        c.setNoImageText("Kein Bild");
        JFrame frame = new JFrame();
        // The frame must be sized and visible so that layout gives the label a non-zero width and
        // height to fit against.
        frame.setSize(1000, 900);
        frame.add(c.getFileChooserPanel());
        try {
            PreviewFileChooser chooser = (PreviewFileChooser) c.getFileChooserPanel().getComponent(0);
            JLabel label = (JLabel) ((JPanel) chooser.getAccessory()).getComponent(0);
            SwingUtilities.invokeAndWait(() -> {
                frame.setVisible(true);
                chooser.setCurrentDirectory(tmp.getRoot());
            });

            // A 40x30 image is smaller than the label, so it is shown unscaled and the label text
            // is cleared.
            Icon small = preview(chooser, image("small.png", 40, 30), label);
            assertEquals(40, small.getIconWidth());
            assertEquals(30, small.getIconHeight());
            assertEquals("", label.getText());
            // Too tall for the label: scaling must be driven by height.
            assertFitsWithRatio(preview(chooser, image("tall.png", 200, 900), label), label, 200.0 / 900);
            assertFitsWithRatio(preview(chooser, image("wide.png", 1000, 900), label), label, 1000.0 / 900);
            // Builds an image slightly taller than the label's own proportions. For a 200x150
            // label, height = 1000*155/200 = 775. Scaling to width 200 would give 155, which
            // overflows 150, so both bounds must be checked.
            int height = 1000 * (label.getHeight() + 5) / label.getWidth();
            assertFitsWithRatio(preview(chooser, image("narrow.png", 1000, height), label), label, 1000.0 / height);

            // Moving to the parent folder must drop the icon and restore the no-image text.
            SwingUtilities.invokeAndWait(() -> chooser.setCurrentDirectory(tmp.getRoot().getParentFile()));
            assertNull(label.getIcon());
            assertEquals("Kein Bild", label.getText());
        } finally {
            // Disposes the window even when an assertion fails.
            frame.dispose();
        }
    }

    @Test
    public void iconPerImageFormatAndDefaultOtherwiseOrInDetailsView() {
        PreviewFileChooser chooser = new PreviewFileChooser(new ImageFileChooserGenerator());
        Set<Icon> formats = new HashSet<Icon>();
        for (String name : new String[] { "a.jpg", "b.gif", "c.tif", "d.png" }) {
            formats.add(chooser.getIcon(new File(name)));
        }
        // Four formats, four distinct icons.
        assertEquals(4, formats.size());
        // The jpeg and tiff spellings share the icons of jpg and tif.
        assertSame(chooser.getIcon(new File("a.jpg")), chooser.getIcon(new File("a.JPEG")));
        assertSame(chooser.getIcon(new File("c.tif")), chooser.getIcon(new File("c.tiff")));
        Icon other = chooser.getIcon(new File("notes.txt"));
        assertFalse(formats.contains(other));

        // Takes the last toggle button found as the details-view switch. After clicking it, images
        // get the same icon as other files.
        List<JToggleButton> views = find(chooser, JToggleButton.class, new ArrayList<JToggleButton>());
        views.get(views.size() - 1).doClick();
        assertSame(other, chooser.getIcon(new File("d.png")));
    }

    @Test
    public void disablesTheGermanCancelButtonOnly() {
        // The default locale is global, so it is saved here and restored in finally to keep other
        // tests unaffected.
        Locale locale = JComponent.getDefaultLocale();
        try {
            JComponent.setDefaultLocale(Locale.GERMAN);
            PreviewFileChooser chooser = new PreviewFileChooser(new ImageFileChooserGenerator());
            // Returns true when a German cancel button was found. Only the button labelled
            // "Abbrechen" ends up disabled.
            assertTrue(chooser.disableCancelButton(chooser));
            for (JButton button : find(chooser, JButton.class, new ArrayList<JButton>())) {
                assertEquals(button.getText(), !"Abbrechen".equals(button.getText()), button.isEnabled());
            }
            JComponent.setDefaultLocale(Locale.ENGLISH);
            PreviewFileChooser english = new PreviewFileChooser(new ImageFileChooserGenerator());
            // Under English labels nothing matches, so the call reports false.
            assertFalse(english.disableCancelButton(english));
        } finally {
            JComponent.setDefaultLocale(locale);
        }
    }
}
