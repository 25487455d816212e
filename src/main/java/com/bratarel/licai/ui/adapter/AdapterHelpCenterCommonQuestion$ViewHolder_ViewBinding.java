/*
 * Binds the single question-title TextView of AdapterHelpCenterCommonQuestion.ViewHolder by id on
 * construction and clears it again in unbind. Unbind throws if it is called a second time.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterHelpCenterCommonQuestion$ViewHolder_ViewBinding implements Unbinder {
  public AdapterHelpCenterCommonQuestion.ViewHolder target;

  public AdapterHelpCenterCommonQuestion$ViewHolder_ViewBinding(
      final AdapterHelpCenterCommonQuestion.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception mentioning mTextContent if tv_question_content is absent from the row
    // layout.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTextContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterHelpCenterCommonQuestion.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContent = null;
  }
}
