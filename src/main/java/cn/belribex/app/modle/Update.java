package cn.belribex.app.modle;

//版本更新信息
public class Update{
}
