/*
 * Extension functions on RobotDetailFragment that fill the purchase area of the detail view.
 * showPurchase picks buttons from robot.purchasingProduct and robot.purchaseProducts, sets the
 * description and switches status to PURCHASE. showPurchaseButtons rebuilds one button per product
 * and hides the single R.id.button. updatePriceLabel shows either the plan being paid or the type
 * description.
 */
package systems.ixnovio.robotsns.view.factory

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.billing.BillingController
import systems.ixnovio.robotsns.model.PurchaseProduct
import systems.ixnovio.robotsns.util.setGone

/**
 * 購入可能ロボットや期間内ロボットで表示する、課金ボタン周辺に関連する処理です。
 */

internal fun RobotDetailFragment.showPurchase() {
  val purchasingProduct = robot.purchasingProduct
  if (purchasingProduct != null) {
    // Upgrade choices are every product except the one being paid for, and a null product list
    // gives an empty list. For example, products A, B and C while paying for B gives A and C,
    // shown with the "へ変更" suffix.
    val upgradeable = robot.purchaseProducts?.filter {
      it.identifier != purchasingProduct.identifier // 現在購入中の以外に
    } ?: emptyList()

    // アップグレードも選択可能で、購入/変更ボタンは複数用意します。
    if (upgradeable.isEmpty()) {
      // アップグレードの選択肢が無ければ課金終了のみ
      showPurchaseButton("課金が完了しました")
    } else {
      // ある場合は変更バージョンを選択します
      showPurchaseButtons(upgradeable, true)
    }
  } else {
    // 購入
    showPurchaseButtons(robot.purchaseProducts.orEmpty())
  }

  // *購入情報*テキスト
  view!!.findViewById<TextView>(R.id.desc).text = robot.purchaseDescription

  status = RobotDetailFragment.Status.PURCHASE
}

internal fun RobotDetailFragment.updatePriceLabel() {
  val purchasingProduct = robot.purchasingProduct
  if (purchasingProduct != null) {
    // 現在支払い中の課金プランを表示
    view!!.findViewById<Button>(R.id.priceTypeButton).apply {
      text = "現在${purchasingProduct.spanString}支払い中"
      setTextColor(this@updatePriceLabel.context.resources.getColor(R.color.ng_button))
      // isSelected is set in both branches, so each call overwrites the state left by the previous
      // one.
      isSelected = true
    }
  } else {
    view!!.findViewById<Button>(R.id.priceTypeButton).apply {
      // タイプの説明を表示
      text = robot.typeDescription
      setTextColor(this@updatePriceLabel.context.resources.getColor(R.color.ok_button))
      isSelected = false
    }
  }
}

/**
 * 購入ボタンに[text]を表示して有効にします。
 *
 * ボタンのハンドラはここでは設定されません。
 *
 * @see showPurchaseButtons
 */
internal fun RobotDetailFragment.showPurchaseButton(text: String) {
  val button = view!!.findViewById<Button>(R.id.button)
  button.text = text
  button.isEnabled = true
}

/**
 * [purchaseProducts]に基づき、購入/アップグレードを行う
 * ボタンリストを生成します。
 *
 * [forChange] が有効/無効で文言を「へ変更」か「で支払い」かを切り替えます。
 *
 * ボタンがあったエリア自体を作り直すので注意。
 *
 * @see BillingController.startSubscription
 */
internal fun RobotDetailFragment.showPurchaseButtons(
    purchaseProducts: List<PurchaseProduct>, forChange: Boolean = false) {
  // 一度ボタンをクリアして作り直し
  view!!.findViewById<LinearLayout>(R.id.purchaseButtonsArea).removeAllViews()
  // ボタンタイトルの設定
  val suffix: String = if(forChange) "へ変更" else "で支払い"

  // ボタンをプロダクトごとに生成
  for (product in purchaseProducts) {
    Button(context).apply {
      // Every button has weight 1f, so all buttons share the area with equal weight.
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                               LinearLayout.LayoutParams.MATCH_PARENT,
                                               1f)
      text = "${product.priceString}$suffix"
      textSize = 14f
      setBackgroundResource(R.drawable.round_button_red)
      setOnClickListener {
        // The current purchase identifier is read when the button is clicked, not when it is
        // built, and is null when nothing is being paid.
        billing.startSubscription(product.identifier, robot.purchasingProduct?.identifier)
      }
    }.also {
      view!!.findViewById<LinearLayout>(R.id.purchaseButtonsArea).addView(it)
    }
  }
  // The single button is hidden whenever this runs, even when purchaseProducts is empty and no
  // buttons were added.
  view!!.findViewById<Button>(R.id.button).apply { setGone(true) }
}
