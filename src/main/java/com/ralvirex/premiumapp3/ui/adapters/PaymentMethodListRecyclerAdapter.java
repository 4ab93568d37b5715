/*
 * Shows the payment methods the screen allows, taken from a list the caller passes in, and sends
 * taps and long presses on a row to the listener. Which methods are allowed is fixed at
 * construction by the cash and account flags, and each new list is filtered against them before it
 * is shown.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBinding;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentMethodFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment methods, the default one marked; cash and accounts are left out where the
 * screen does not allow them. A tap selects a method, a long press offers to delete it.
 */
public class PaymentMethodListRecyclerAdapter extends RecyclerView.Adapter<PaymentMethodListRecyclerAdapter.RowHolder> {

    /**
     * Receives the method of the row that was tapped or long-pressed.
     */
    public interface PaymentMethodListListener {
        void paymentMethodSelected(GetPaymentMethodsContent paymentMethod);

        void paymentMethodLongPressed(GetPaymentMethodsContent paymentMethod);
    }

    private final PaymentMethodListListener mListener;
    private final boolean mAllowCash;
    private final boolean mAllowAccount;
    /**
     * The methods left after filtering; rows and positions are read from this list.
     */
    private final List<GetPaymentMethodsContent> mMethods = new ArrayList<>();

    public PaymentMethodListRecyclerAdapter(PaymentMethodListListener listener, boolean allowCash, boolean allowAccount,
                                            SelectPaymentMethodFragment.PaymentListPageSource source) {
        mListener = listener;
        mAllowCash = allowCash;
        mAllowAccount = allowAccount;
    }

    public void setPaymentMethods(ArrayList<GetPaymentMethodsContent> methods) {
        mMethods.clear();
        // A null list leaves the adapter empty.
        if (methods != null) {
            for (GetPaymentMethodsContent method : methods) {
                // A method is kept unless it is cash while cash is not allowed, or an account
                // while accounts are not allowed: with allowCash false a cash method is dropped,
                // and any method that is neither cash nor account stays.
                if ((mAllowCash || !method.getPaymentType().isCash()) && (mAllowAccount || !method.getPaymentType().isAccount())) {
                    mMethods.add(method);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PaymentMethodListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_method_list_item, parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final GetPaymentMethodsContent method = mMethods.get(position);
        holder.binding.txtDescription.setText(method.description);
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not they
        // are the default.
        holder.binding.txtDefault.setVisibility(method.isDefault ? View.VISIBLE : View.INVISIBLE);
        // Listeners are set on each bind, so a recycled row reports its current method.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.paymentMethodSelected(method);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mListener.paymentMethodLongPressed(method);
                // Returning true consumes the long press, so the tap listener is not also called.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMethods.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final PaymentMethodListItemBinding binding;

        RowHolder(PaymentMethodListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
