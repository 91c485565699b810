/*
 * Exercises the QR code generator from each entry on the QR page through the result screen to a
 * saved image. The output is decoded with ZXing to prove the content survived any styling. Helpers
 * chain screens: next opens whatever the previous screen started, restyle runs a styling screen
 * and replays its result into the result page, and save presses save and checks the single PICTURE
 * Work row and the album copy. The text test then signs in to show a second save is gated, and
 * another test checks that empty inputs are refused.
 */
package com.velnovex.geshi.activities.qrcode;

import static com.velnovex.geshi.MediaFixtures.mediaStore;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.MediaFixtures;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.utils.QrCodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeJobsTest {

    @Before
    public void setUp() throws Exception {
        reset();
        mediaStore(); // Robolectric's own refuses the "image/*" type ImageUtils.save2Album inserts
        grantStorage();
    }

    @Test
    public void textFromTheQrPageIsSavedOnceThenTheGateStopsASecondSave() throws Exception {
        QRCodeActivity page = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        page.binding.tvText.performClick();
        QRTextActivity text = next(page, QRTextActivity.class);
        text.binding.etText.setText("你好 QR 123");
        text.binding.tvCreateCode.performClick();
        // Creating the code starts the result screen rather than finishing, so next reads it from
        // the text screen's started intents.
        QRResultActivity result = next(text, QRResultActivity.class);
        File saved = save(result);
        // Decoding the saved pixels back to the exact input, CJK characters and spaces included,
        // proves the encoding round-trips.
        assertEquals("你好 QR 123", decode(saved));

        // After signIn(0), pressing save again on the same result page is stopped with the
        // trial-exhausted toast, and no second row is written.
        signIn(0);
        result.binding.tvSavePic.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertEquals(1, works(PICTURE).size());
    }

    @Test
    public void businessCardInAChosenColourWithALogo() throws Exception {
        QRCodeActivity page = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        page.binding.tvCard.performClick();
        QRCardActivity card = next(page, QRCardActivity.class);
        card.binding.etName.setText("王小明");
        card.binding.etPhone.setText("13800000000");
        card.binding.etEmail.setText("ming@example.com");
        card.binding.etCompany.setText("示例公司"); // and no post
        card.binding.tvCreateCode.performClick();
        QRResultActivity result = next(card, QRResultActivity.class);
        // The colour screen's background option opens a popup whose rv_color list holds the
        // swatches; the chosen one is checked by its RGB further down.
        restyle(result, result.binding.tvColor, QRColorActivity.class, color -> {
            color.binding.tvCodeBgSelect.performClick();
            RecyclerView rv = color.commonPopupWindow.mPopupView.findViewById(R.id.rv_color);
            row(rv, 9).performClick(); // #2F6BFF
        });
        // Choosing a logo writes a temp file at FileConstant.QR_LOGO_TEMP, which must exist before
        // saving.
        restyle(result, result.binding.tvLogo, QRLogoActivity.class, l -> l.binding.llSelWechat.performClick());
        assertTrue(new File(FileConstant.QR_LOGO_TEMP).isFile());
        File saved = save(result);
        // The vCard decoded from the image parses as an address book entry whose ORG is the
        // company.
        assertEquals("示例公司", org(decode(saved)));
        // Builds a vCard directly, with a title as well; only the first line of the parsed ORG is
        // compared, so anything after a newline in that field is not checked.
        assertEquals("示例公司", org(QrCodeUtils.generateVCard("王小明", "", "", "示例公司", "经理")).split("\n")[0]);
        Bitmap b = BitmapFactory.decodeFile(saved.getPath());
        // Counts pixels on the middle row whose red and green are within 40 of 0x2F and 0x6B and
        // whose blue is above 0xD0. For a 500-wide image, more than 100 such pixels are needed to
        // show the chosen colour was painted.
        int blue = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            int c = b.getPixel(x, b.getHeight() / 2);
            if (Math.abs(Color.red(c) - 0x2F) < 40 && Math.abs(Color.green(c) - 0x6B) < 40 && Color.blue(c) > 0xD0) blue++;
        }
        assertTrue(blue > b.getWidth() / 5);
    }

    @Test
    public void addressWithCaptionAndBackground() throws Exception {
        QRCodeActivity page = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        page.binding.tvUrl.performClick();
        QRUrlActivity url = next(page, QRUrlActivity.class);
        url.binding.tvUrl1.performClick();
        // Appending keeps whatever the preset button wrote, so the field holds the full address
        // that is decoded at the end.
        url.binding.etText.append("/qr?id=7");
        url.binding.tvCreateCode.performClick();
        QRResultActivity result = next(url, QRResultActivity.class);
        // The caption typed on the add-text screen shows up in the result page's tvInfo once that
        // screen's result has been replayed.
        restyle(result, result.binding.tvAddText, QRAddTextActivity.class, t -> t.binding.etContents.setText("扫码访问"));
        // Choosing a background writes FileConstant.QR_BG_TEMP, checked two lines down.
        restyle(result, result.binding.tvBg, QRBgActivity.class, g -> g.binding.llSelTaobao.performClick());
        assertEquals("扫码访问", result.binding.tvInfo.getText().toString());
        assertTrue(new File(FileConstant.QR_BG_TEMP).isFile());
        // The decoded address is the preset prefix plus the appended path, which shows the caption
        // and background left the code readable.
        assertEquals("https://www.example.com/qr?id=7", decode(save(result)));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Each screen is opened directly with nothing typed, and pressing create gives that
        // screen's own empty-field toast.
        QRTextActivity text = Robolectric.buildActivity(QRTextActivity.class).setup().get();
        text.binding.tvCreateCode.performClick();
        assertEquals("请先输入内容！", toast());
        QRUrlActivity url = Robolectric.buildActivity(QRUrlActivity.class).setup().get();
        url.binding.tvCreateCode.performClick();
        assertEquals("请先输入网址！", toast());
        // The refused URL screen started no result page.
        assertEquals(null, shadowOf(url).getNextStartedActivity());
    }

    /** Starts the screen the given one opened last. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes one started intent from the source's shadow, so each call must follow a launch
        // that has not been read yet.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** Opens a styling screen from the result page, makes the choice there, saves it and hands the result back. */
    private static <T extends Activity> void restyle(QRResultActivity result, View opener, Class<T> cls, Consumer<T> choose) {
        // The opener starts the styling screen for a result; the captured intent is what
        // receiveResult is given at the end.
        opener.performClick();
        ShadowActivity.IntentForResult req = shadowOf(result).getNextStartedActivityForResult();
        T styler = open(cls, req.intent);
        choose.accept(styler);
        // Every styling screen reached here needs a view with id tv_save; pressing it must finish
        // the screen with a result, which is asserted before the replay.
        styler.findViewById(R.id.tv_save).performClick();
        assertTrue(styler.isFinishing());
        // Passes the styler's own result code and intent to the result page, as if the framework
        // delivered onActivityResult.
        shadowOf(result).receiveResult(req.intent, shadowOf(styler).getResultCode(), shadowOf(styler).getResultIntent());
    }

    /** Saves the code and returns the saved file, checked against its Work row. */
    private static File save(QRResultActivity result) {
        result.binding.tvSavePic.performClick();
        // The toast and the row are read straight after the click, without any wait.
        assertEquals("已保存到相册", toast());
        List<Work> works = works(PICTURE);
        // Each test saves once, so exactly one row is expected.
        assertEquals(1, works.size());
        File file = new File(works.get(0).getLocalSavePath());
        assertTrue(file.getName().endsWith("_二维码生成.jpg"));
        assertTrue(file.length() > 0);
        assertTrue(MediaFixtures.Store.opened.length() > 0); // the album copy
        return file;
    }

    private static String org(String vCard) {
        // Wraps the raw vCard text in a ZXing Result and lets ResultParser classify it; the cast
        // throws if the text does not parse as an address book entry.
        return ((AddressBookParsedResult) ResultParser.parseResult(new Result(vCard, null, null, null))).getOrg();
    }

    private static String decode(File file) throws Exception {
        // Reads every pixel as an ARGB int and hands them to ZXing as luminance with the hybrid
        // binarizer; decode throws if no code is found, which fails the test.
        Bitmap b = BitmapFactory.decodeFile(file.getPath());
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
