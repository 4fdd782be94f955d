package app.rewards;

import assets.Assets;
import app.core.ScreenSize;
import listeners.ButtonClickListener;
import ui.UiHelper;
import com.mygdx.catte.Controller.SoundController;
import l3.e_2;
import l3.f_2;
import n3.a_2;
import n3.d_2;
import n3.g_2;
import n3.j_2;
import n3.o_2;

/**
 * A guide screen with a framed, scrollable Sâm lốc rules text, a title and an exit button. It is
 * shown as soon as it is built.
 */
public class GuideScreen extends e_2 {

    public d_2 background;
    public a_2 exitButton;

    /**
     * initViews must finish before UiHelper.show, so every child exists and is added before the
     * screen is shown.
     */
    public GuideScreen() {
        initViews();
        UiHelper.showPopup(this);
    }

    /**
     * Reads background, so it must run after initViews has created and placed it; called earlier it
     * throws NullPointerException on the null field. In the text block, \s keeps a trailing space
     * that text blocks otherwise strip, and the final backslash joins the closing line, so the
     * text ends without a newline.
     */
    public final void addRulesText() {
        // 1. Khung chứa text cuộn
        o_2 guideTable = new o_2();

        // Both values are derived from background, so changing the box changes the text area with
        // it.
        guideTable.w0(background.J() - 120);
        guideTable.k0(background.z() - 200);

        UiHelper.place(guideTable, 0, -50);

        // 2. Nội dung luật chơi
        String rulesContent = """
            Sâm lốc là một trò chơi đánh bài dựa trên bộ bài Tây 52 lá khá phổ biến ở nước ta, nhất là miền Bắc. Luật chơi Sâm lốc có nhiều nét tương đồng với Tiến lên, tuy nhiên Sâm lốc vẫn giữ được những đặc trưng và sức hút riêng mà Tiến lên hay bất kỳ game bài nào khác không có được.\s

            Bộ bài - Người chơi
            - Mỗi người chơi sẽ được chia 10 lá khi bắt đầu ván bài.
            - Người về nhất của ván trước sẽ giành được quyền đi đầu.
            Thứ tự quân
            - Bài lẻ (rác): Là các quân bài đơn lẻ không nằm trong bộ nào được kể đến dưới dây. Trong luật chơi Sâm lốc, thứ tự các quân bài là 3, 4, 5, ..., J, Q, K, A, 2. Trong đó 3 là quân nhỏ nhất và 2 là quân lớn nhất.
            - Đôi: Là cặp bao gồm 2 quân bài cùng số. Đôi 3 là đôi nhỏ nhất và đôi 2 lớn nhất.
            - Sám: Bộ gồm 3 lá bài cùng số. Thứ tự lớn nhỏ tương tự như bài lẻ.
            - Tứ quý: Bộ gồm 4 là bài cùng số. Thứ tự nhỏ đến lớn cũng tính từ 3 đến 2.
            - Sảnh: Bộ gồm các quân bài có thứ tự liên tiếp. Độ dài của sảnh bắt buộc phải từ 3 lá trở lên. Độ lớn của sảnh được tính như sau: Sảnh nhỏ nhất bắt đầu từ A, sảnh lớn nhất kết thúc bởi A. Ví dụ: A23 < 234 < 345 < …….< JQK < QKA (lưu ý không có sảnh KA2).
            Các thuật ngữ trong luật chơi lốc
            Ăn trắng: Được tính khi người chơi sở hữu bài có:

            - Sảnh 10 lá (Sảnh Rồng).
            - Tứ quý 2.
            - Cả 10 lá bài cùng màu (không cần cùng chất hoàn toàn).
            - 3 sám cô.
            - 5 đôi.
            Thứ tự ưu tiên báo: Sảnh Rồng > Tứ quý 2 > Cùng màu > 3 sám cô > 5 đôi.

            Xin làng (Cướp cái): Xem bài, nếu cảm thấy bài của mình có thể về nhất và không ai có thể chặn được thì người chơi có thể "Xin làng" để giành quyền ưu tiên đánh trước. Sau khi giành được cái, người chơi sẽ đánh lần lượt bài của mình xuống. Nếu "Xin làng" thành công, người chơi sẽ được tính là về nhất. Nếu thất bại, người chơi sẽ phải đền làng.

            - Ví dụ: Người chơi có 3, 6, 7, 8, 9, 10, J, Q, K, A thì có thể "Xin làng" rồi đánh sảnh 6, 7, 8, 9, 10, J, Q, K, A rồi đánh quân 3 để về.

            Cách chơi Sâm lốc
            - Trong luật chơi Sâm, người đi sau sẽ lần lượt chặn bài người đi trước bằng quân bài/ bộ lớn hơn quân bài/bộ mà người đi trước đánh. Đôi chặn đôi, sám chặn sám, sảnh chặn sảnh (sảnh phải LỚN HƠN và có ĐỘ DÀI BẰNG sảnh của người đi trước mới có thể chặn).
            - Tứ quý bất kỳ có thể chặn được 2. Một tứ quý chỉ chặn được 1 quân 2.
            - Khi đánh ra một quân/ bộ mà không có ai trong bàn có thể chặn được, người chơi sẽ giành được cái cho lượt đi kế tiếp.
            - Không như luật chơi Tiến lên miền Nam là người chơi có thể về bằng bất cứ quân nào, trong Sâm lốc, nếu người chơi về nhất bằng quân 2 sẽ bị tính là "Thối 2".
            - Lưu ý: Nếu chỉ còn 1 quân bài trên tay, người chơi phải "Báo" cho cả làng. Người chơi trước của người vừa "Báo" sẽ phải bằng mọi giá chặn không cho người đó "Về" bằng cách phán đoán hoặc đánh ra con bài lớn nhất của mình. Nếu người đã "Báo" về nhất mà trên tay của người giữ cửa trên vẫn còn bài hoặc bộ lớn hơn nhưng không đánh ra thì người đó sẽ phải đền. Mức đền = Tổng số là bài mà tất cả người chơi còn + 2 + Tứ quý.

            Cách tính điểm trong luật chơi Sâm lốc
            - Ăn trắng: Mỗi nhà (20 lá + Số Heo x 5 + Số tứ quý x 10)  x Mức cược
            - Thắng bình thường: (Số lá còn lại + Số Heo x 5 + - Số tứ quý x 10)  x Mức cược\s
            - Cóng: (15 + Số Heo x 5 + Số tứ quý x 10)  * Mức cược\s
            - Xin làng: Ăn mỗi nhà 20 lá x Mức cược.
            - Đền làng: 20 lá x Mức cược x Số người chơi.
            - Thối 2: 10 lá x Mức cược x Số người chơi.
            - Chặt hàng: 20 lá * Mức cược\
            """;

        // 3. Tạo Label
        g_2 rulesLabel = UiHelper.createLabel(rulesContent, Assets.getFont("Fonts/Saira_ExtraBold.fnt"));

        rulesLabel.J0(8); // Căn lề
        rulesLabel.P0(true); // Xuống dòng
        UiHelper.setFontScale(rulesLabel, 1.3f);

        o_2 labelContainer = new o_2();
        labelContainer.a1(rulesLabel).c().d();

        // 4. Cài đặt ScrollPane
        j_2 scrollPane = new j_2(labelContainer);
        scrollPane.v1(true, false); // Chỉ cuộn dọc

        // 5. Add vào GuideScreen
        guideTable.a1(scrollPane).d().c();

        D0(guideTable);
    }

    /**
     * Order matters here. background is created and placed before the exit button and the title,
     * whose positions are computed from it. It also comes before addRulesText, which reads it.
     */
    public final void initViews() {
        // 1. UI Images
        background = new d_2(Assets.getRegion("imgBox"));
        background.s0(ScreenSize.width - 200, ScreenSize.height - 200);
        UiHelper.place(background, 0, 0);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        // Offset from background's K()+J() and M()+z(), pulled in by 20 on each axis. This is read
        // after background is placed, so it follows any change to the box.
        UiHelper.place(exitButton, (background.K() + background.J()) - 20, (background.M() + background.z()) - 20);

        g_2 titleLabel = UiHelper.createLabel("HƯỚNG DẪN CHƠI SÂM LỐC", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(titleLabel, 3);
        // The title height comes from background.N(2) less 70, so it moves with the box.
        UiHelper.place(titleLabel, 0, background.N(2) - 70);

        // 2. Add Actors
        D0(background);
        D0(exitButton);
        D0(titleLabel);

        // 3. Thêm nội dung Text vào Guide Screen
        addRulesText();

        // 4. Click Events
        exitButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 e, float x, float y) {
                SoundController.instance.playClick();
                returnToMenu();
            }
        });
    }

    /**
     * Same close sequence as PlayerInfoPopup.closePopup: ScreenOverlay.fadeIn first, then
     * UiHelper.hide on this screen.
     */
    public void returnToMenu() {
        ScreenOverlay.fadeIn();
        UiHelper.closeDialog(this);
    }
}
