package cn.belribex.app.modle;

//商家详情中的商品
public class BusinessGoods{
}
