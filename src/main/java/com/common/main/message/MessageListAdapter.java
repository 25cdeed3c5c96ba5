/*
 * Binds MessageObj entries to message_list_item rows. Each row shows the content, category and
 * send time. An unread row also shows a status marker and a mark button, and the button reports
 * its row position through InterfaceMark, which MessageActivity implements.
 */
package com.common.main.message;

import android.content.Context;
import android.view.View;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageObj> {

    Context mcontext;
    InterfaceMark interfaceMark;

    public MessageListAdapter(Context context, List<MessageObj> datas, InterfaceMark interfaceMark) {
        super(context, R.layout.message_list_item, datas);
        this.mcontext = context;
        this.interfaceMark = interfaceMark;
    }

    @Override
    protected void convert(final ViewHolder holder, MessageObj message, final int position) {
        // A null entry binds nothing, so a recycled row keeps whatever text and visibility it
        // showed before.
        if (message == null) {
            return;
        }
        holder.setText(R.id.msgcontent, message.getMessagecont());
        holder.setText(R.id.msgtype, message.getMessagecla());
        holder.setText(R.id.msgtime, message.getSendtime());
        // Only a readnum of exactly "0" counts as unread and shows both views. null, "1" or " 0"
        // all hide them. Both branches set visibility, so a recycled row never keeps a stale state
        // here.
        if(message.getReadnum()!=null&&"0".equals(message.getReadnum())){
            holder.setVisible(R.id.msgstatus,true);
            holder.setVisible(R.id.mark,true);
        }else{
            holder.setVisible(R.id.msgstatus,false);
            holder.setVisible(R.id.mark,false);
        }

        // The listener is attached again on every bind and captures this bind's position. It
        // replaces whatever listener the recycled view carried.
        holder.setOnClickListener(R.id.mark, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interfaceMark.mark(position);
            }
        });
    }
    /**
     * Package-private, so only types in this package, such as MessageActivity, can implement it.
     */
    interface InterfaceMark {
        void mark(int position);
    }
}
