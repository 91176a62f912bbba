/*
 * Shows one line item of a shopping list. newInstance inflates item_layout, then setUpViews stores
 * the LineItem and runs the setup steps for the pickup check box, name, price, image, special
 * instructions, options and substitutions, each of which reads the stored item. The FULL style
 * shows price, image, one row per option value and substitution notes. Other styles hide price,
 * image and substitutions and put each option group's values on one row. The pickup check box and
 * its dialog write pickedupStatus straight into the stored LineItem, so the caller's object
 * carries the courier's choice.
 */
package com.jalnolin.android.courier.job.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.shopping.ShoppingListView.ShoppingListStyle;
import com.jalnolin.android.courier.model.Image;
import com.jalnolin.android.courier.model.ImageResolution;
import com.jalnolin.android.courier.model.OptionGroup;
import com.jalnolin.android.courier.model.SubOption;
import com.jalnolin.android.courier.model.shopping.LineItem;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemView extends LinearLayout {
    private TextView mItemName;
    private TextView mItemPrice;
    private ImageView mItemImage;
    private final View mSpecialInstructionContent;
    private final TextView mSpecialInstruction;
    private LinearLayout mOptionGroups;
    private final LinearLayout mSubsitutionContainer;
    private final View mDivider;
    private final Picasso mPicasso;
    private final Context mContext;

    public CheckBox mPickupCheckbox;
    /**
     * Assigned by setUpViews; every getter and click listener reads it, so it is null until
     * setUpViews has run.
     */
    private LineItem mLineItem;

    /**
     * Row index of the "not available" entry in the pickup dialog, matching the order
     * pickupChoices builds: 0 picked up, 1 not available, 2 substituted.
     */
    private static final int NOT_AVAILABLE = 1;

    // Only provide a basic constructor that other methods can call.
    public ItemView(Context context) {
        // Looks up the child views once and takes the Picasso instance from the application
        // component; no item data is bound here, so newInstance is what produces a filled view.
        super(context);
        mContext = context;
        inflate(context, R.layout.item_layout, this);
        mItemName = (TextView) findViewById(R.id.item_name);
        mItemPrice = (TextView) findViewById(R.id.item_price);
        mPickupCheckbox = (CheckBox) findViewById(R.id.pickup_checkbox);
        mItemImage = (ImageView) findViewById(R.id.item_image);
        mSpecialInstructionContent = findViewById(R.id.special_instructions_content);
        mSpecialInstruction = (TextView) findViewById(R.id.special_instructions);
        mOptionGroups = (LinearLayout) findViewById(R.id.option_groups);
        mSubsitutionContainer = (LinearLayout) findViewById(R.id.substitution_container);
        mDivider = findViewById(R.id.item_divider);
        mPicasso = PMCApplication.getComponent(context).getPicasso();
    }

    private void setUpSpecialInstructions(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        // Shown only when the item has non-empty instructions and the order is not canceled; a
        // canceled order hides them instead of striking them through.
        if (getSpecialInstruction() != null && !isCanceled) {
            mSpecialInstructionContent.setVisibility(VISIBLE);
            mSpecialInstruction.setText(getSpecialInstruction());
            if (style == ShoppingListStyle.FULL) {
                mSpecialInstruction.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.option_complete));
            } else {
                mSpecialInstruction.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.option_compressed));
            }
        } else {
            mSpecialInstructionContent.setVisibility(GONE);
        }
    }

    private void setUpItemName(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        // getItemName prefixes the quantity when there is one; canceled items are struck through.
        mItemName.setText(getItemName());
        UIUtil.setStrikeThru(mItemName, isCanceled);

        if (style == ShoppingListStyle.FULL) {
            mItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_title_complete));
        } else {
            mItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_title_compressed));
        }
    }

    /**
     * In FULL style, a group "Size" with values "Small" and "Large" gives two entries, "Size:
     * <b>Small</b>" and "Size: <b>Large</b>". Other styles give a single entry, "Size: <b>Small,
     * Large</b>". Html.fromHtml turns the tags into bold spans.
     */
    private List<CharSequence> getOptions(@NonNull LineItem lineItem, @NonNull final ShoppingListStyle style) {
        List<CharSequence> options = new ArrayList<>();
        for (OptionGroup optionGroup : lineItem.optionGroups) {
            if (style == ShoppingListStyle.FULL) {
                for (String option : optionGroup.options) {
                    String optionText = String.format("%s: <b>%s</b>", optionGroup.name, option);
                    options.add(Html.fromHtml(optionText));
                }
            } else {
                options.add(Html.fromHtml(String.format("%s: <b>%s</b>", optionGroup.name,
                        TextUtils.join(", ", optionGroup.options))));
            }
        }
        return options;
    }

    private void setUpItemPrice(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        // The price appears only in FULL style and only when getItemPrice returns text, so a
        // missing or zero price hides the field.
        if (style == ShoppingListStyle.FULL) {
            if (getItemPrice() != null) {
                mItemPrice.setText(getItemPrice());
                mItemPrice.setVisibility(VISIBLE);
                UIUtil.setStrikeThru(mItemPrice, isCanceled);
            } else {
                mItemPrice.setVisibility(GONE);
            }
        } else {
            mItemPrice.setVisibility(GONE);
        }
    }

    private void setUpItemImage(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        if (style == ShoppingListStyle.FULL ) {
            // The same height is passed to both lookups, so the URL checked for null is the one
            // loaded. A canceled order or an item without a usable image hides the view.
            if (getItemImageUrl(mItemImage.getHeight()) != null && !isCanceled) {
                mPicasso.load(getItemImageUrl(mItemImage.getHeight())).into(mItemImage);
                addClickListenerToImage(mItemImage);
            } else {
                mItemImage.setVisibility(GONE);
            }
        } else {
            mItemImage.setVisibility(GONE);
        }
    }

    private void setUpOptions(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        // The container is cleared first, so each run shows only the current item's options.
        mOptionGroups.removeAllViews();
        List<CharSequence> options = getOptions(mLineItem, style);
        if (options != null && !options.isEmpty()) {
            mOptionGroups.setVisibility(VISIBLE);
            for (CharSequence option : options) {
                mOptionGroups.addView(OptionView.newInstance(mContext, option, style, isCanceled));
            }
        } else {
            mOptionGroups.setVisibility(GONE);
        }
    }

    private void setUpSubstitutions(@NonNull final ShoppingListStyle style, final boolean isCanceled) {
        // The container starts empty and hidden and becomes visible only once a row is added. Sub
        // notes take priority over the sub option, and a sub option is shown only when its text is
        // non-empty.
        mSubsitutionContainer.removeAllViews();
        mSubsitutionContainer.setVisibility(GONE);
        if (style == ShoppingListStyle.FULL) {
            if (mLineItem.hasSubNotes()) {
                for (String subNote : mLineItem.subNotes) {
                    mSubsitutionContainer.setVisibility(VISIBLE);
                    final String csNote = mContext.getString(R.string.subnote_string, subNote);
                    mSubsitutionContainer.addView(SubstitutionView.newInstance(mContext, csNote, style, isCanceled));
                }
            } else if (mLineItem.subOption != null && !TextUtils.isEmpty(mLineItem.subOption.text)) {
                mSubsitutionContainer.setVisibility(VISIBLE);
                final String subChoice = mContext.getString(R.string.subchoice_format, mLineItem.subOption.text);
                mSubsitutionContainer.addView(SubstitutionView.newInstance(mContext, subChoice, style, isCanceled));
            }
        }
    }

    private void setUpViews(@NonNull LineItem lineItem, @NonNull final ShoppingListStyle style,
                            final boolean checkBox, final boolean isCanceled) {
        // mLineItem must be assigned before the steps below, because each of them reads it.
        mLineItem = lineItem;
        setUpPickupCheckbox(style, checkBox);
        setUpItemName(style, isCanceled);
        setUpItemPrice(style, isCanceled);
        setUpItemImage(style, isCanceled);
        setUpSpecialInstructions(style, isCanceled);
        setUpOptions(style, isCanceled);
        setUpSubstitutions(style, isCanceled);
    }

    private String getItemName() {
        String itemName;
        // Without a quantity the name is the item text alone. Otherwise it is the quantity_format
        // result, a space, then the text.
        if (mLineItem.quantity == null) {
            itemName = mLineItem.text;
        } else {
            String quantity = mContext.getString(R.string.quantity_format, mLineItem.quantity);
            itemName = String.format("%s %s", quantity, mLineItem.text);
        }
        return itemName;
    }

    private String getItemPrice() {
        String itemPrice = null;
        BigDecimal basePrice = mLineItem.basePrice;
        // Only a positive base price gives text, formatted by PriceUtil.getCurrency and followed
        // by " each". Null, zero or negative gives null, which setUpItemPrice treats as "hide".
        if (basePrice != null && basePrice.compareTo(BigDecimal.ZERO) > 0) {
            itemPrice = String.format("%s each", PriceUtil.getCurrency(basePrice));
        }
        return itemPrice;
    }

    /**
     * Returns the URL of the resolution that Image picks for approxHeight, or null when the item
     * has no image or no resolution is found.
     */
    private String getItemImageUrl(int approxHeight) {
        final Image image = mLineItem.img;
        if (image != null) {
            ImageResolution imageResolution = image.resolutionClosestToHeight(approxHeight);
            if (imageResolution != null) {
                return imageResolution.url;
            }
        }
        return null;
    }

    private String getSpecialInstruction() {
        String specialInstruction = null;
        // An empty string counts as no instruction, so it hides the section just as null does.
        if (!TextUtils.isEmpty(mLineItem.specialInstructions)) {
            specialInstruction = mLineItem.specialInstructions;
        }
        return specialInstruction;
    }

    private void setItemPickedupStatus(LineItem.PickupStatus pickedupStatus) {
        mLineItem.pickedupStatus = pickedupStatus;
    }

    private boolean itemPickedUp() {
        return mLineItem.pickedupStatus == LineItem.PickupStatus.PICKED_UP;
    }

    private void setUpPickupCheckbox(@NonNull final ShoppingListStyle style, final boolean checkBox) {
        // The box is visible only in FULL style with the check box flag set; its checked state
        // mirrors the stored status either way.
        if (style == ShoppingListStyle.FULL && checkBox) {
            mPickupCheckbox.setVisibility(View.VISIBLE);
        } else {
            mPickupCheckbox.setVisibility(View.GONE);
        }
        mPickupCheckbox.setChecked(itemPickedUp());

        mPickupCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is cleared first and checked again only by the dialog's picked-up path.
                // Clicking a picked-up item marks it UNAVAILABLE and leaves the box clear;
                // otherwise FULL style opens the choice dialog.
                mPickupCheckbox.setChecked(false);

                if (itemPickedUp()) {
                    setItemPickedupStatus(LineItem.PickupStatus.UNAVAILABLE);
                } else {
                    // Full style asks the courier to choose a pickup status
                    if (style == ShoppingListStyle.FULL) {
                        onItemClicked();
                    } else {
                        setItemPickedupStatus(LineItem.PickupStatus.PICKED_UP);
                    }
                }
            }
        });
    }

    private void addClickListenerToImage(ImageView imageView) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start image activity, passing intent with image url
                String imageUrl = getItemImageUrl(UIUtil.getScreenSize(mContext).y);
                if (imageUrl != null) {
                    Intent i = new Intent(mContext, ImageActivity.class);
                    i.putExtra("image_activity_url", imageUrl);
                    mContext.startActivity(i);
                }
            }
        });
    }

    private CharSequence[] pickupChoices() {
        List<String> choices = new ArrayList<>();
        choices.add(mContext.getString(R.string.pickedup));
        choices.add(mContext.getString(R.string.not_available));
        final SubOption subOption = mLineItem.subOption;
        // The substituted choice is offered only when the sub option's type is exactly
        // "store_recommend".
        if (subOption != null && subOption.type != null &&
                subOption.type.equals("store_recommend")) {
            choices.add(mContext.getString(R.string.substituted));
        }

        return choices.toArray(new CharSequence[choices.size()]);
    }

    private void onItemClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.pickedup_choice);
        // Captured once when the dialog is built, for use in the item click handler.
        final SubOption subOption = mLineItem.subOption;
        builder.setItems(pickupChoices(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the sub option type is "cancel_order", choosing not available first asks
                // the activity to cancel the order and then marks the item UNAVAILABLE. The cast
                // requires mContext to be a JobShoppingListActivity; any other context throws
                // ClassCastException.
                if (which == NOT_AVAILABLE) {
                    if (subOption != null && subOption.type != null &&
                            subOption.type.equals("cancel_order")) {
                        ((JobShoppingListActivity) mContext).jobIssueCancelOrder();
                    }
                    setItemPickedupStatus(LineItem.PickupStatus.UNAVAILABLE);
                } else {
                    // Every row other than NOT_AVAILABLE lands here, so choosing substituted
                    // (index 2) also records PICKED_UP and checks the box.
                    setItemPickedupStatus(LineItem.PickupStatus.PICKED_UP);
                    mPickupCheckbox.setChecked(true);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Takes a View visibility constant; ItemGroupView passes GONE for the last row of a group.
     */
    public void setDividerVisibility(final int dividerVisibility) {
        mDivider.setVisibility(dividerVisibility);
    }

    public static ItemView newInstance(Context context, LineItem lineItem,
                                       final ShoppingListStyle style, final boolean checkBox,
                                       final boolean isCanceled) {
        ItemView itemView = new ItemView(context);
        itemView.setUpViews(lineItem, style, checkBox, isCanceled);
        return itemView;
    }
}
