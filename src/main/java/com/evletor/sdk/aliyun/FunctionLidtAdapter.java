/*
 * Backs a RecyclerView of style choices for one image-processing mode, picked by the type code (5
 * to 8). The constructor fills mList with a leading -1 entry for the original image, followed by
 * preview drawables. onBindViewHolder draws each row's icon, title, highlight and VIP badge. A row
 * click reports "-1", "need_vip" or the style value from getStyleUrl to the listener; for "-1" and
 * style values it also calls setPosition, which stores the selected row and rebinds every row.
 * Style and title arrays are read at position minus one because position 0 holds the original
 * entry.
 */
package com.evletor.sdk.aliyun;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionLidtAdapter extends RecyclerView.Adapter<FunctionLidtAdapter.ItemHolder> {

    /**
     * Holds one drawable id per row, with -1 at position 0 for each known type; for any type other
     * than 5 to 8 the list stays empty, so getItemCount returns 0.
     */
    public List<Integer> mList = new ArrayList<>();
    public ItemClickListener mListener;
    /**
     * Index of the selected row; -1 matches no row, so nothing is highlighted until setPosition is
     * called.
     */
    private int mPosition = -1;
    /**
     * Mode code that picks the drawable set and the title and style arrays; type 7 is also exempt
     * from the VIP badge and the VIP click check.
     */
    private int type;
    private Activity mActivity;
    /**
     * Image source that Glide loads into the icon of the original-image row.
     */
    private String mImgPath;

    public FunctionLidtAdapter(int type, String path, Activity activity) {
        this.type = type;
        this.mActivity = activity;
        this.mImgPath = path;
        // -1 marks the original image entry, the rest are style preview drawables
        switch (type) {
            case 5:
                mList.add(-1);
                mList.add(R.drawable.meij_img_ckt_01);
                mList.add(R.drawable.meij_img_ckt_02);
                mList.add(R.drawable.meij_img_ckt_03);
                mList.add(R.drawable.meij_img_ckt_04);
                mList.add(R.drawable.meij_img_ckt_08);
                break;
            case 6:
                mList.add(-1);
                mList.add(R.drawable.meij_img_dmh_rmf);
                mList.add(R.drawable.meij_img_dmh_3dtx);
                mList.add(R.drawable.meij_img_dmh_shf);
                mList.add(R.drawable.meij_img_dmh_qbf);
                mList.add(R.drawable.meij_img_dmh_ystx);
                break;
            case 7:
                mList.add(-1);
                mList.add(R.drawable.meij_img_sczq_logc);
                mList.add(R.drawable.meij_img_sczq_rec709);
                break;
            case 8:
                mList.add(-1);
                mList.add(R.drawable.meij_img_fgzh_csqb);
                mList.add(R.drawable.meij_img_fgzh_gtyh);
                mList.add(R.drawable.meij_img_fgzh_slcyh);
                mList.add(R.drawable.meij_img_fgzh_kth);
                mList.add(R.drawable.meij_img_fgzh_qyyh);
                break;
        }
    }


    public void setPosition(int position) {
        this.mPosition = position;
        // Rebinds every row rather than only the old and new ones, so the previous highlight
        // clears and the new one appears in one pass.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        /**
         * The style is "-1" for the original image, "need_vip" when a non-VIP user taps a paid
         * style, and otherwise the value returned by getStyleUrl.
         */
        void onClick(int position, String style);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.meij_item_function_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        setTitle(position, holder.tvTitle);
        holder.tvTitle.setVisibility(View.VISIBLE);

        if (position == mPosition) {
            holder.root.setBackground(holder.root.getResources().getDrawable(R.drawable.meij_bg_ali_list_select));
            holder.tvTitle.setTextColor(holder.root.getResources().getColor(R.color.meij_ff5755));
        } else {
            holder.root.setBackground(holder.root.getResources().getDrawable(R.color.white));
            // When not selected, the original-image row gets a different text colour from the
            // style rows.
            if (mList.get(position) != -1) {
                holder.tvTitle.setTextColor(holder.root.getResources().getColor(R.color.meij_text));
            } else {
                holder.tvTitle.setTextColor(holder.root.getResources().getColor(R.color.meij_6));
            }

        }

        if (mList.get(position) == -1) {
            Glide.with(holder.root.getContext()).load(mImgPath).into(holder.icon);
        } else {
            holder.icon.setImageResource(mList.get(position));
        }

        // The badge shows only on style rows, only for non-VIP users, and never for type 7.
        if (mList.get(position) != -1
                && !UserManager.getInstance().isVip() && type != 7) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        // VIP status is read again when the row is clicked, so the click follows the user's status
        // at that moment, not at bind time.
        holder.root.setOnClickListener(view -> {
            if (mListener != null) {
                if (mList.get(position) == -1) {
                    mListener.onClick(position, "-1");
                    setPosition(position);
                } else if (!UserManager.getInstance().isVip() && type != 7) {
                    // The selection is not changed here, so the highlight stays on the previously
                    // selected row.
                    mListener.onClick(position, "need_vip");
                } else {
                    mListener.onClick(position, getStyleUrl(position));
                    setPosition(position);
                }
            }
        });

    }

    /**
     * Serves type 5; its five entries line up with the five drawables that follow the original
     * entry.
     */
    String[] mStyleUrl4 = new String[]{
            "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/imageenhan/ImitatePhotoStyle/ImitatePhotoStyle9.jpg",
            "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/imageenhan/ImitatePhotoStyle/ImitatePhotoStyle8.jpg",
            "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/imageenhan/ImitatePhotoStyle/ImitatePhotoStyle7.jpg",
            "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/imageenhan/ImitatePhotoStyle/ImitatePhotoStyle6.jpg",
            "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/imageenhan/ImitatePhotoStyle/ImitatePhotoStyle10.jpg"
    };
    /**
     * Style values sent for type 6 rows, in the same order as that type's drawables.
     */
    String[] mStyleUrl5 = new String[]{
            "anime", "3d", "handdrawn", "sketch", "artstyle"
    };
    String[] mStyleUrl4_title = new String[]{
            "参考图1","参考图2","参考图3","参考图4","参考图5"
    };
    String[] mStyleUrl5_title = new String[]{
            "日漫风","3D特效","手绘风","铅笔画","艺术特效"
    };

    /**
     * For type 7 this array supplies both the style value and the row title.
     */
    String[] mStyleUrl6 = new String[]{
            "LogC", "Rec709"
    };

    String[] mStyleUrl8 = new String[]{
            "color_pencil", "gothic", "wave", "cartoon", "mononoke"
    };
    String[] mStyleUrl8_title = new String[]{
            "彩色铅笔", "哥特油画", "神奈川油画", "卡通画", "奇异油画"
    };



    /**
     * Maps a row position to its style value. For example, type 6 at position 2 returns
     * mStyleUrl5[1], "3d". Position 0 never reaches this method, because the click handler deals
     * with the -1 entry first.
     */
    private String getStyleUrl(int idx) {
        switch (type) {
            case 5:
                return mStyleUrl4[idx - 1];
            case 6:
                return mStyleUrl5[idx - 1];
            case 7:
                return mStyleUrl6[idx - 1];
            case 8:
                return mStyleUrl8[idx - 1];
            default:
                return "";
        }
    }

    /**
     * The original entry gets a fixed label, and style rows take the title at idx - 1. An unknown
     * type leaves whatever text the view already holds.
     */
    private void setTitle(int idx, TextView t) {
        if (mList.get(idx) == -1) {
            t.setText("原图");
        } else {
            switch (type) {
                case 5:
                    t.setText(mStyleUrl4_title[idx-1]);
                    break;
                case 6:
                    t.setText(mStyleUrl5_title[idx-1]);
                    break;
                case 7:
                    t.setText(mStyleUrl6[idx - 1]);
                    break;
                case 8:
                    t.setText(mStyleUrl8_title[idx-1]);
                    break;
                default:
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Looks up the four row views by id once for each inflated row, so binding does not repeat
     * findViewById.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        View root;
        ImageFilterView icon;
        TextView tvTitle;
        ImageView ivVip;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.icon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivVip = itemView.findViewById(R.id.ivVip);
        }
    }

}
