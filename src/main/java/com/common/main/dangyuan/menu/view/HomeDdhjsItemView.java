/*
 * A card built in code from a WktBean. The constructor inflates view_home_ddhjs_itemview into this
 * frame and binds the image and title views with ButterKnife. initData then loads the original
 * image URL with Glide and sets the title text.
 */
package com.common.main.dangyuan.menu.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.main.xswkt.WktBean;
import com.jz.yunfan.R;
import com.syrolia.view.MySquareRoundCornerImageView;

public class HomeDdhjsItemView extends FrameLayout {
    @BindView(R.id.home_ddhjs_image)
    MySquareRoundCornerImageView homeDdhjsImage;
    @BindView(R.id.home_ddhjs_text)
    TextView homeDdhjsText;
    //返回的上下文
    private Context mContext;

    //代码实例化的时候调用的构造方法
    public HomeDdhjsItemView(@NonNull Context context,WktBean data) {
        super(context);

        mContext = context;
        View.inflate(context, R.layout.view_home_ddhjs_itemview, this);
        // Binding must follow the inflate, because the views looked up by id exist only after the
        // layout has been added to this frame.
        ButterKnife.bind(this);
        initData(data);
    }

    /**
     * 显示图片和标题
     *
     * @param data 要显示的数据
     */
    public void initData(WktBean data) {
        // Can be called again with another bean to refill the same views, since it only sets the
        // image and text.
        Glide.with(mContext).load(data.getOriginalimageurl()).into(homeDdhjsImage);
        homeDdhjsText.setText(data.getTitle());
    }
}
